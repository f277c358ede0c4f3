package drawing

import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw

/** Invalidation of one Compose modifier node, in the static form the lambdas call. */
object DrawInvalidator {
    /** Asks the node to be drawn again. */
    @JvmStatic
    fun invalidateDraw(node: DrawModifierNode) = node.invalidateDraw()
}
