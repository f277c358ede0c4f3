// Stands in for Compose material-ripple's RippleHostView, whose ripple calls the served library
// keeps internal: a view that draws a press ripple (a platform RippleDrawable) for one ripple node.
package P

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.view.View
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.toArgb

class t_2(context: Context) : View(context) {
    /** A bounded ripple is masked to the node's bounds; an unbounded one spreads past them. */
    private val boundedRipple = RippleDrawable(ColorStateList.valueOf(0), null, ColorDrawable(-1))
    private val unboundedRipple = RippleDrawable(ColorStateList.valueOf(0), null, null)
    private var ripple = boundedRipple
    private var onInvalidateRipple: () -> Unit = {}

    /**
     * Starts the ripple of [interaction]: [bounded] keeps it inside the node's [size]; [radius] in
     * pixels, or null for the default; [color] as Compose packs it, drawn at [alpha].
     */
    fun b(
        interaction: PressInteraction.Press,
        bounded: Boolean,
        size: Size,
        radius: Int?,
        color: ULong,
        alpha: Float,
        onInvalidateRipple: () -> Unit,
    ) {
        this.onInvalidateRipple = onInvalidateRipple
        ripple = if (bounded) boundedRipple else unboundedRipple
        ripple.callback = this
        val width = size.width.toInt()
        val height = size.height.toInt()
        ripple.setBounds(0, 0, width, height)
        ripple.radius = radius ?: RippleDrawable.RADIUS_AUTO
        ripple.setColor(ColorStateList.valueOf(Color(color).copy(alpha = alpha).toArgb()))
        ripple.setHotspot(interaction.pressPosition.x, interaction.pressPosition.y)
        ripple.state = intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled)
        invalidate()
    }

    /** Ends the ripple: it fades out. */
    fun d() {
        ripple.state = intArrayOf()
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        ripple.draw(canvas)
    }

    override fun verifyDrawable(who: Drawable): Boolean = who === ripple || super.verifyDrawable(who)

    /** Each frame of the ripple's animation asks the node to draw again. */
    override fun invalidateDrawable(drawable: Drawable) {
        super.invalidateDrawable(drawable)
        onInvalidateRipple()
    }
}
