package app.graphics

import androidx.core.graphics.ColorUtils

/** Colour blends of the table layouts. */
object ColorBlender {
    /** from blended toward to by ratio (0 gives from, 1 gives to). */
    @JvmStatic
    fun blend(from: Int, ratio: Float, to: Int): Int = ColorUtils.blendARGB(from, to, ratio)
}
