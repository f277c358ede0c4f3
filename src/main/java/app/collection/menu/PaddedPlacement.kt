package app.collection.menu

import C0.L_2
import C0.T_2
import C0.U_2

class PaddedPlacement(
    @JvmField val placeable: U_2,
    @JvmField val layoutScope: L_2,
    @JvmField val padding: Float
) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any {
        val placementScope = p1 as T_2
        // Shifted by one padding, matching half of the width added in PaddingLayoutModifier.
        val x = layoutScope.I(padding)
        T_2.d(placementScope, placeable, x, 0)
        return Unit
    }
}
