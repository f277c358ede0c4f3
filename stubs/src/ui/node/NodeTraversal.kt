@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_FUNCTION_RETURN_TYPE")

// Stands in for the steps of Compose ui's node walks (DelegatableNode.kt) that the modifier-local
// walks (ui.modifierlocal) call: the served Compose keeps the child push and the pop private, so
// they are held here under the names those walks call; requireTreeNode hands on to the real
// requireLayoutNode.
package ui.node

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.LayoutNode
import androidx.compose.ui.node.requireLayoutNode

object NodeTraversal {
    /** Pushes the first node of each child of [node]'s layout node, last child first, so pops take them in order. */
    @JvmStatic
    fun pushChildren(stack: MutableVector<Modifier.Node>, node: Modifier.Node) {
        val children = node.requireLayoutNode()._children
        for (i in children.size - 1 downTo 0) {
            stack.add(children[i].nodes.head)
        }
    }

    /** The last node pushed, taken off [stack]; null when there is no stack or it is empty. */
    @JvmStatic
    fun popOrNull(stack: MutableVector<Modifier.Node>?): Modifier.Node? =
        if (stack == null || stack.isEmpty()) null else stack.removeAt(stack.size - 1)

    /** The layout node [node] belongs to. */
    @JvmStatic
    fun requireTreeNode(node: DelegatableNode): LayoutNode = node.requireLayoutNode()
}
