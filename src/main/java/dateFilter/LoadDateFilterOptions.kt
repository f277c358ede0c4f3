/*
 * Builds the date filter's starting state from owner.args: a relative and an absolute default
 * range, a flat preset list, a preselected index and an operator. It then hands all five to
 * ApplyDateFilterAction on the main dispatcher. The preset list mixes category headers with the
 * entries that follow them, and may start with CustomDateItem, so every index refers to a position
 * in this combined list. Custom mode reads its presets from owner.customJson; otherwise they come
 * from DateRuntimeHelper.getFilteredPresets.
 */
package dateFilter

import androidx.lifecycle.viewModelScope
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.DateRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateOnly
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateTimeGrain
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDate
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.Today
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.isAllSelected
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import com.salesforce.easdk.impl.ui.date.CalendarType
import dateSelector.CustomDateItem
import app.filter.DurationGroup
import app.filter.StandardDuration
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.bridge2.AppUtils

internal class LoadDateFilterOptions(private val owner: SliderSwitchMap) : () -> Unit {
    override fun invoke() {
        // The converted default can be relative or absolute, and whichever kind it is not is
        // replaced by the fallback built below.
        val rangeFromSelectedItem = DateRuntimeHelper.convertToDateRange(owner.args.defaultDateRange, owner.args.operator)

        // The relative fallback runs from a YEAR grain start built with 0 to today, and its fiscal
        // flag is set only when the calendar type is FISCAL.
        val initialRelativeRange = rangeFromSelectedItem as? JSRuntimeRelativeDateRange
            ?: JSRuntimeRelativeDateRange(
                JSRuntimeRelativeDate(
                    JSRuntimeDateTimeGrain.YEAR, 0, owner.args.calendarType == CalendarType.FISCAL
                ),
                Today.toRelativeDate()
            )

        // The absolute fallback spans args.fromMillis to args.toMillis.
        val initialDateRange = rangeFromSelectedItem as? JSRuntimeDateRange
            ?: JSRuntimeDateRange(
                JSRuntimeDateOnly(owner.args.fromMillis),
                JSRuntimeDateOnly(owner.args.toMillis)
            )

        val presetList: ArrayList<Any>

        if (owner.customMode) {
            presetList = ArrayList()

            // CustomDateItem takes index 0 only when customJson is non-empty, and that shifts
            // every later index by one.
            if (owner.customJson.isNotEmpty()) {
                presetList.add(CustomDateItem)
            }

            // Each top-level JSON node becomes a DurationGroup built from its
            // standardDateFilterDurations array.
            val root = AppUtils.toJSON(owner.customJson)
            val categories = root.map { node ->
                DurationGroup(
                    node.path("standardDateFilterDurations").map { item ->
                        val start = item.path("startDate").asText()
                        val end = item.path("endDate").asText()
                        // Wraps the two dates in the nested-array string form that
                        // convertToDateRange accepts, using the Between operator.
                        val range = "[[\"$start\", \"$end\"]]"
                        StandardDuration(
                            label = item.path("label").asText(),
                            value = item.path("value").asText(),
                            // Falls back to parsing "yyyy-MM-dd" by hand; the month is zero-based
                            dateRange = DateRuntimeHelper.convertToDateRange(range, DateFilterOperator.Between) as? JSRuntimeDateRange
                                ?: JSRuntimeDateRange(
                                    start.split("-").let { JSRuntimeDateOnly(it[0].toInt(), it[1].toInt() - 1, it[2].toInt()) },
                                    end.split("-").let { JSRuntimeDateOnly(it[0].toInt(), it[1].toInt() - 1, it[2].toInt()) }
                                )
                        )
                    },
                    label = node.path("label").asText()
                )
            }

            // Groups with an empty label are skipped together with all of their durations.
            categories.forEach { category ->
                if (category.label.isNotEmpty()) {
                    presetList.add(category)
                    category.durations.forEach { presetList.add(it) }
                }
            }
        } else {
            // A null calendarType disables the fiscal/calendar check below.
            val calendarType = if (owner.args.isAllCalendarTypes) null else owner.args.calendarType
            presetList = ArrayList(50)
            // CustomDateItem is left out only when the owner's selectedIndex is -99.
            if (owner.selectedIndex != -99) {
                presetList.add(CustomDateItem)
            }
            val presetCategories = owner.presetCategories
            val categories = DateRuntimeHelper.getFilteredPresets(presetCategories)
            categories.forEach { category ->
                val presets = category.presets()
                // A non-empty presetCategories keeps every category, while otherwise a category is
                // kept only if the fiscal flag of its first preset fits the calendar type.
                val shouldInclude = presetCategories.isNotEmpty() || when (calendarType) {
                    null -> true
                    CalendarType.FISCAL -> presets.first().dateRange.isFiscal
                    CalendarType.CALENDAR -> !presets.first().dateRange.isFiscal
                }
                if (shouldInclude) {
                    presetList.add(category)
                    presetList.addAll(presets)
                }
            }
        }

        val isAllSelected = owner.args.isAllSelected
        // When everything is selected, the owner's own selectedIndex is used and no lookup is
        // done.
        val selectedIndex = if (isAllSelected) {
            owner.selectedIndex
        } else {
            if (owner.customMode) {
                val valueList = AppUtils.toList(owner.args.defaultDateRange)
                // This reads the third element of the first inner list. For example,
                // [["a","b","v"]] yields "v", which is compared against each
                // StandardDuration.value.
                val valueFromList = valueList.getOrNull(0)?.getOrNull(2)
                if (valueFromList != null) {
                    presetList.indexOfFirst {
                        if (it is StandardDuration && it.value == valueFromList) {
                            // The first matching entry also posts its label to filterLabelState,
                            // and no match gives -1.
                            owner.filterLabelState.postValue(it.label)
                            true
                        } else {
                            false
                        }
                    }
                } else {
                    -1
                }
            } else {
                // Outside custom mode the index is found by comparing against the relative default
                // range.
                owner.indexOf(presetList, initialRelativeRange)
            }
        }

        val initialOperator = if (owner.args.operatorOverride == null) {
            // Without an override, args.operator must be non-null, because the !! throws here
            // otherwise.
            owner.args.operator!!
        } else {
            // An open start date means "less than", an open end date "greater than"
            val range = DateRuntimeHelper.convertToDateRange(owner.args.defaultDateRange, DateFilterOperator.Between)
            var operator = DateFilterOperator.Between
            // Between is kept when both ends are present or when the range is not an absolute
            // JSRuntimeDateRange.
            if ((range as? JSRuntimeDateRange)?.fromDate?.jsValue?.isNullOrUndefined() == true) {
                operator = DateFilterOperator.Lesser
            } else if ((range as? JSRuntimeDateRange)?.toDate?.jsValue?.isNullOrUndefined() == true) {
                operator = DateFilterOperator.Greater
            }
            operator
        }

        // All state is written together in one main-dispatcher coroutine, while the filter label
        // may already have been posted earlier.
        owner.viewModelScope.launch(Dispatchers.Main) {
            ApplyDateFilterAction(owner, initialDateRange, initialRelativeRange, presetList, selectedIndex, initialOperator).invoke()
        }
        return
    }
}
