package app.util

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.roundToInt

/**
 * Gives the view the proportions [width]:[height] (an image's intrinsic size): inside a
 * ConstraintLayout as its dimension ratio, elsewhere by setting the height from the laid-out width.
 * A size that is not positive leaves the view as it is.
 */
fun View.setAspectRatio(width: Float, height: Float) {
    if (width <= 0f || height <= 0f) return
    val params = layoutParams ?: return
    if (params is ConstraintLayout.LayoutParams) {
        params.dimensionRatio = "$width:$height"
    } else if (this.width > 0) {
        params.height = (this.width * height / width).roundToInt()
    } else {
        return
    }
    layoutParams = params
}
