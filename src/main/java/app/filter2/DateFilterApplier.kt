/*
 * Sends a report date filter to the date selector by computing fixed UTC absolute limits,
 * resolving the filter's operator code and posting one DateSelectorArgs map to
 * dateSelectorLiveData for observers.
 */
package app.filter2

import app.datefilter.DateSelectorArgs
import app.filter.ReportFilterItem
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import java.util.Calendar
import java.util.TimeZone

/**
 * Posts the date selector arguments for a report date filter.
 */
class DateFilterApplier(
    private val dateFilter: ReportFilterItem,
    private val widget: ReportFilterViewModel,
    private val presets: String
) {

    fun apply() {
        val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        // Calendar.set(year, month, day) with zero-based months gives December 31, five years
        // after the current year, at the current time of day; clear() then drops that time so the
        // lower limit is midnight.
        cal[cal[1] + 5, 11] = 31
        val maxDate = cal.timeInMillis
        cal.clear()
        cal[1900, 0] = 1
        val minDate = cal.timeInMillis

        // An unknown operator code or null filter values throw before anything is posted.
        val operator = DateFilterOperator.byCode(dateFilter.operator)
        widget.dateSelectorLiveData.postValue(
            DateSelectorArgs(
                hashMapOf<String, Any?>(
                    "dateTitle" to dateFilter.label,
                    "absoluteFromLimit" to minDate,
                    "absoluteToLimit" to maxDate,
                    "operator" to (operator
                        ?: throw IllegalArgumentException("Argument \"operator\" is marked as non-null but was passed a null value.")),
                    "defaultDateRange" to (dateFilter.values
                        ?: throw IllegalArgumentException("Argument \"defaultDateRange\" is marked as non-null but was passed a null value.")),
                    "widgetName" to "",
                    "componentName" to null,
                    "isNewDateVersion" to true,
                    "reportFilterPresets" to presets
                )
            )
        )
    }
}
