package app.collection.menu

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset

class PaddingLayoutModifier(@JvmField val padding: Float) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(layoutScope: MeasureScope, measurable: Measurable, constraints: Constraints): MeasureResult {
        val padding = this.padding
        // Measures with the width widened by the padding on both sides
        val placeable = measurable.measure(constraints.offset(-layoutScope.run { padding.dp.roundToPx() } * 2, 0))
        val width = placeable.width
        // Width and x offset both use roundToPx(padding), so the added 2 × padding splits evenly,
        // one padding per side.
        return layoutScope.layout(layoutScope.run { padding.dp.roundToPx() } * 2 + width, placeable.height, placementBlock = PaddedPlacement(placeable, layoutScope, padding))
    }
}
