package r4

import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw

/** Compose's modifier-node helpers as the shrunk code calls them, on one object. */
object a_2 {
    /** Asks for [node] to be drawn again. */
    @JvmStatic
    fun q(node: DrawModifierNode) = node.invalidateDraw()
}
