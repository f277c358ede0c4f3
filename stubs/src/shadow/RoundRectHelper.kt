// Stands in for CardView's RoundRectDrawableWithShadow padding sums (package-private in the served
// cardview library, so out of reach): how much room a card's shadow takes on each side.
package shadow

import kotlin.math.cos

object RoundRectHelper {
    /** The part of a rounded corner that lies outside the largest rectangle inside it. */
    private fun cornerOverhang(cornerRadius: Float): Float = ((1 - cos(Math.toRadians(45.0))) * cornerRadius).toFloat()

    /** Left and right: the shadow, plus the corners' overhang when content must clear them. */
    fun horizontalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) maxShadowSize + cornerOverhang(cornerRadius) else maxShadowSize

    /** Top and bottom: the shadow falls lower, so it takes half as much room again. */
    fun verticalPadding(maxShadowSize: Float, cornerRadius: Float, addPaddingForCorners: Boolean): Float =
        if (addPaddingForCorners) maxShadowSize * 1.5f + cornerOverhang(cornerRadius) else maxShadowSize * 1.5f
}
