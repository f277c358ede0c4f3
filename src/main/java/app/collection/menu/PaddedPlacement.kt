/*
 * Places a measured child at y 0 and at a horizontal offset of padding dp, rounded to pixels in
 * the measure scope; a negative padding, as the divider uses, shifts the child left.
 */
package app.collection.menu

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.dp

class PaddedPlacement(
    @JvmField val placeable: Placeable,
    @JvmField val layoutScope: MeasureScope,
    @JvmField val padding: Float
) : (Placeable.PlacementScope) -> Unit {
    override fun invoke(placementScope: Placeable.PlacementScope) {
        val x = layoutScope.run { padding.dp.roundToPx() }
        placementScope.run { placeable.place(x, 0) }
    }
}
