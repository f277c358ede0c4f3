package app.collection.menu

import C0.I_2
import C0.L_2

class PaddingLayoutModifier(@JvmField val padding: Float) : (Any?, Any?, Any?) -> Any {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val layoutScope = p1 as L_2
        val measurable = p2 as I_2
        val constraints = p3 as X0.a_2
        val constraintsValue = constraints.a
        val padding = this.padding
        // Measures with the width widened by the padding on both sides
        val placeable = measurable.c(com.bumptech.glide.c_2.K(constraintsValue, -layoutScope.I(padding) * 2, 0))
        val width = placeable.c
        // Width and x offset both use I(padding), so the added 2 × I(padding) splits evenly, one
        // I(padding) per side.
        return L_2.N(layoutScope, layoutScope.I(padding) * 2 + width, placeable.m, PaddedPlacement(placeable, layoutScope, padding))
    }
}
