// Stands in for Compose material-ripple's RippleNode, which keeps its measured flag, pending
// presses, state layer, bounded flag and alpha private: a ripple modifier node as the app's
// interaction collector drives it. Presses that come before the node is measured wait in [H].
package P

import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material.ripple.RippleAlpha
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.DrawModifierNode

abstract class w_2(
    /** Whether the ripple stays inside the node. */
    @JvmField val z: Boolean,
    @JvmField val C: () -> RippleAlpha,
) : Modifier.Node(), DrawModifierNode {
    /** Whether the node has been measured. */
    @JvmField var G = false

    @JvmField val H = ArrayList<PressInteraction>()

    /** The layer for hover, focus and drag, made on the first of them. */
    @JvmField var D: F.C? = null

    /** Shows the ripple of a press, or ends it on release or cancel. */
    abstract fun C0(interaction: PressInteraction)
}
