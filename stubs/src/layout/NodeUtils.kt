@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

// Stands in for two helpers of Compose ui's node traversal (DelegatableNode.kt's
// addLayoutNodeChildren and pop); the served Compose keeps them private, so the lambdas that walk
// the node tree get them here.
package layout

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.requireLayoutNode

object NodeUtils {
    /** Pushes the head node of each child layout node of [node]'s layout node, last child first. */
    @JvmStatic
    fun addChildren(stack: MutableVector<Any?>, node: Modifier.Node) {
        node.requireLayoutNode()._children.forEachReversed { stack.add(it.nodes.head) }
    }

    /** Takes the last pushed node off [stack]; null when there is none. */
    @JvmStatic
    fun popOrNull(stack: MutableVector<Any?>?): Modifier.Node? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1) as Modifier.Node

    @JvmStatic
    fun requireLayoutNode(node: DelegatableNode): LayoutNode = node.requireLayoutNode()
}
