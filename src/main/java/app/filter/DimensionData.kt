/*
 * Groups a dimension's value list, its selected values and a ComparisonOperator, with untyped
 * lists.
 */
package app.filter

data class DimensionData(
        val values: ArrayList<*>,
        val selectedValues: ArrayList<*>,
        val operator: ComparisonOperator
)
