// Stands in for Compose material-ripple's StateLayer, which the served library keeps private to its
// file: the hover, focus and drag interactions a ripple node shows as a tinted layer over the
// content. The layer shows the latest of them that has not ended, at the alpha the theme gives it.
package F

import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.material.ripple.RippleAlpha
import kotlinx.coroutines.CoroutineScope

class C(val bounded: Boolean, private val rippleAlpha: () -> RippleAlpha) {
    private val interactions = mutableListOf<Interaction>()

    var currentInteraction: Interaction? = null
        private set

    /** The layer's alpha for the interaction shown now; 0 when none is. */
    val alpha: Float
        get() = when (currentInteraction) {
            is HoverInteraction.Enter -> rippleAlpha().hoveredAlpha
            is FocusInteraction.Focus -> rippleAlpha().focusedAlpha
            is DragInteraction.Start -> rippleAlpha().draggedAlpha
            else -> 0f
        }

    /** Takes [interaction] into the layer; other kinds of interaction (presses) leave it as it is. */
    fun d(interaction: Interaction, scope: CoroutineScope) {
        when (interaction) {
            is HoverInteraction.Enter, is FocusInteraction.Focus, is DragInteraction.Start -> interactions.add(interaction)
            is HoverInteraction.Exit -> interactions.remove(interaction.enter)
            is FocusInteraction.Unfocus -> interactions.remove(interaction.focus)
            is DragInteraction.Stop -> interactions.remove(interaction.start)
            is DragInteraction.Cancel -> interactions.remove(interaction.start)
            else -> return
        }
        currentInteraction = interactions.lastOrNull()
    }
}
