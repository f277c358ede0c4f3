// Material's AnimationUtils.lerp, in the argument order SharedHelper calls it with.
package animation

import com.google.android.material.animation.AnimationUtils

object InterpolationUtils {
    /** The value [fraction] of the way from [start] to [end]. */
    fun interpolate(start: Int, fraction: Float, end: Int): Int = AnimationUtils.lerp(start, end, fraction)
}
