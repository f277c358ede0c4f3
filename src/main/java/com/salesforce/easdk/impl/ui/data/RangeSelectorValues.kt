/*
 * Holds the state of a range slider as three float pairs: the selected range, the range currently
 * open for selection, and the outer bounds that limitAvailableRange clamps to. The effective
 * values clamp the selection into the available range. createForMeasureFilter builds a starting
 * state from a measure-filter operator.
 */
package com.salesforce.easdk.impl.ui.data

import java.io.Serializable

data class RangeSelectorValues(
    val selectedRange: Pair<Float, Float>,
    val availableRange: Pair<Float, Float>,
    val absoluteRange: Pair<Float, Float>
) : Serializable {

    /**
     * A single value becomes a zero-width selection; for example, 5f gives 5f to 5f.
     */
    constructor(selectedValue: Float, range: Pair<Float, Float>)
            : this(selectedValue to selectedValue, range)

    /**
     * The available and absolute ranges start out equal.
     */
    constructor(selectedRange: Pair<Float, Float>, range: Pair<Float, Float>)
            : this(selectedRange, range, range)

    fun coerceInAvailableRange(value: Float) = value.coerceIn(availableRange.first..availableRange.second)
    /**
     * coerceIn throws IllegalArgumentException if availableRange.first exceeds second. Example:
     * with available 0..100, a selection of -5 to 120 gives min 0 and max 100, so isAllSelected is
     * true.
     */
    val effectiveMaxValue get() = selectedRange.second.coerceIn(availableRange.first..availableRange.second)
    val effectiveMinValue get() = selectedRange.first.coerceIn(availableRange.first..availableRange.second)

    fun isAllSelected() = effectiveMinValue <= availableRange.first &&
            effectiveMaxValue >= availableRange.second

    /**
     * Example: with absolute 0..100, a newRange of -10 to 80 gives available 0..80. The selection
     * is kept as it is.
     */
    fun limitAvailableRange(newRange: Pair<Float, Float>) = copy(
        availableRange = newRange.copy(
            first = newRange.first.coerceAtLeast(absoluteRange.first),
            second = newRange.second.coerceAtMost(absoluteRange.second)
        )
    )

    companion object {

        fun createForMeasureFilter(
            operator: MeasureFilterOperator,
            absoluteMin: Float,
            absoluteMax: Float,
            selectedMin: Float?,
            selectedMax: Float?
        ) = when (operator) {
            // These operators select one value, starting at the chosen minimum. The less-than
            // operators start at the maximum, and the rest select a range that defaults to the
            // full bounds.
            MeasureFilterOperator.Equals,
            MeasureFilterOperator.NotEquals,
            MeasureFilterOperator.GreaterThan,
            MeasureFilterOperator.GreaterThanOrEqual ->
                RangeSelectorValues(selectedMin ?: absoluteMin, absoluteMin to absoluteMax)
            MeasureFilterOperator.LesserThan,
            MeasureFilterOperator.LesserThanOrEqual ->
                RangeSelectorValues(selectedMax ?: absoluteMax, absoluteMin to absoluteMax)
            MeasureFilterOperator.Between,
            MeasureFilterOperator.IsNull,
            MeasureFilterOperator.IsNotNull ->
                RangeSelectorValues(
                    (selectedMin ?: absoluteMin) to (selectedMax ?: absoluteMax),
                    absoluteMin to absoluteMax
                )
        }
    }
}
