@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE")

// Stands in for Compose ui's SubcomposeLayoutState as the lambdas reach into it (its private
// LayoutNodeSubcompositionsState: root node, reusable count, per-node slot states); the served
// Compose keeps those private, so they are held here under the names the lambdas call.
package subcompose

import androidx.compose.ui.node.LayoutNode

class SubcomposeState(private val host: SubcomposeHost) {
    fun state(): SubcomposeHost = host
}

/** The subcompositions of one layout: [childCount] of root's children are kept for reuse. */
class SubcomposeHost(@JvmField val root: LayoutNode) {
    @JvmField
    var childCount = 0

    @JvmField
    val slots = HashMap<LayoutNode, SlotInfo>()
}

/** One child's subcomposition; [forceRecompose] makes its next subcompose recompose it. */
class SlotInfo {
    @JvmField
    var forceRecompose = false
}
