/*
 * Turns a JSON list of dimension entries and a report filter's comma-separated values into
 * DimensionData, which is posted once to dimensionDataLiveData.
 */
package app.filter2

import app.filter.DimensionData
import app.filter.ComparisonOperator
import app.filter.FilterOption
import app.filter.FilterOptionEntry
import app.filter.ReportFilterItem
import app.json.JsonUtils
import app.parsing.toArrayList
import java.util.ArrayList

/**
 * Loads the dimension options and the selected values of a report filter.
 */
class DimensionFilterLoader(
    private val dimensionsJson: String,
    private val filterItem: ReportFilterItem,
    private val widget: ReportFilterViewModel,
    private val addNullOption: Boolean
) {

    fun load() {
        val options = ArrayList<FilterOption>()
        for (entry in JsonUtils.toJSON(dimensionsJson).toArrayList() as ArrayList<FilterOptionEntry>) {
            // Null-option entries never become ordinary options; only when addNullOption is false
            // is a "null" option put first, once per such entry.
            if (entry.isNullOption) {
                if (!addNullOption) {
                    options.add(0, FilterOption("null", "null"))
                }
                continue
            }
            options.add(FilterOption(entry.value, entry.label))
        }

        val values = filterItem.values.split(",")
        val selectedValues = ArrayList<String>(values.size)
        for (value in values) {
            val trimmed = value.trim()
            // Blank parts map to "null" to match that option: "a, ,b" gives a, null, b, and an
            // empty values string gives a single "null".
            selectedValues.add(if (trimmed.isEmpty()) "null" else trimmed)
        }

        widget.dimensionDataLiveData.postValue(
            DimensionData(options, selectedValues, ComparisonOperator.Companion.ofReport(filterItem.operator))
        )
    }
}
