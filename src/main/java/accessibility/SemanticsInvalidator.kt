package accessibility

import androidx.compose.ui.node.SemanticsModifierNode
import androidx.compose.ui.node.invalidateSemantics

/** Invalidation of one Compose modifier node, in the static form the lambdas call. */
object SemanticsInvalidator {
    /** Asks for the node's semantics to be built again. */
    @JvmStatic
    fun invalidateSemantics(node: SemanticsModifierNode) = node.invalidateSemantics()
}
