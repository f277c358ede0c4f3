// Stands in for Compose ui's pop of a node stack (a private function of DelegatableNode.kt in the
// served library, so out of reach): the next pending node of AppUtils' walk through delegates.
package node

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier

object ListNodeUtils {
    /** Takes the last node off [stack]; null when there is no stack or it is empty. */
    fun pop(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)
}
