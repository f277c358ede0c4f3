/*
 * Prepares and shows the date selector for one global date filter. fetchData reads the filter's
 * current value and sets default limits of one year back to now. It then tries to replace those
 * limits with the _min and _max of a SAQL query served from the dashboard data cache. The values
 * go into DateSelectorArgs, which dateSheet shows on the main thread. The work before that switch
 * runs in the caller's coroutine context. DateFilterClickListener later reaches widgetPublisher,
 * filterItem and dateSheet through this presenter to apply the choice.
 */
package globalfilter.ui

import androidx.fragment.app.FragmentManager
import app.dashboard3.DashboardCacheHolder
import app.dashboard3.DashboardController
import app.dashboard3.QueryType
import app.datefilter.DateSelectorArgs
import bottomsheet.BottomSheetState
import app.shared.FilterPresenterBase
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.WaveUtils
import com.salesforce.easdk.impl.bridge.runtime.runtime2.GlobalFilterRuntimeHelper
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.ExecutionException

class DateFilterPresenter(
    @JvmField
    val filterItem: GlobalFilterItem,
    userActionsListener: DashboardController,
    fragmentManager: FragmentManager,
    bottomSheetView: BottomSheetState,
    isNew: Boolean
) : FilterPresenterBase() {

    /**
     * The sheet is given this presenter so that the click listener can reach it again as the
     * sheet's source.
     */
    val dateSheet =
        FilterSheetPresenter(this, bottomSheetView, isNew, fragmentManager)

    /**
     * This is null when the controller has no filter state or widget. In that case
     * isNewDateVersion becomes false and applying a date sends nothing.
     */
    val widgetPublisher =
            userActionsListener.filterState?.widget?.publisher

    override suspend fun fetchData() {

        val globalFilterRuntimeHelper = GlobalFilterRuntimeHelper.getInstance()

        val jsFilterItem = filterItem.jsFilterItem

        val selectedRange: String =
            globalFilterRuntimeHelper.getFilterValueJsonString(jsFilterItem)

        // Default limits: from one year ago until now
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))

        // The calendar is changed in place, so the upper limit must be read before the one-year
        // step back below.
        var maxAbsoluteLimit = calendar.timeInMillis

        calendar.add(Calendar.YEAR, -1)

        var minAbsoluteLimit = calendar.timeInMillis

        val maxSaql: String =
                globalFilterRuntimeHelper.getMinMaxQueryForDateFilterQuery(jsFilterItem)

        try {
            val result: JsonNode = DashboardCacheHolder.dataCache.getRecords(
                maxSaql, QueryType.SAQL)

            // _min and _max are multiplied by 1000 before toLong. For example, 1.7e9 becomes
            // 1700000000000, and any fraction left after scaling is dropped.
            minAbsoluteLimit =
                    (WaveUtils.numberWithValueKey("_min", result) * 1000).toLong()

            maxAbsoluteLimit =
                    (WaveUtils.numberWithValueKey("_max", result) * 1000).toLong()
        } catch (e: ExecutionException) {
            // When the query fails with ExecutionException, the one-year defaults stay. Other
            // exceptions pass out of fetchData.
            logT("fetchData", "Exception running query $e", null)
        }

        val title = filterItem.label

        val operator = DateFilterOperator.byCode(filterItem.operator)

        // The version flag is false when there is no publisher.
        val dateVersion = widgetPublisher != null && widgetPublisher.isNewDateVersion

        // DateSelectorArgs is built from this map by key name. A missing label or an unknown
        // operator code throws IllegalArgumentException before anything is shown.
        val map = HashMap<String, Any?>()
        if (title == null) {
            throw IllegalArgumentException("Argument \"dateTitle\" is marked as non-null but was passed a null value.")
        }
        map["dateTitle"] = title
        map["absoluteFromLimit"] = minAbsoluteLimit
        map["absoluteToLimit"] = maxAbsoluteLimit
        if (operator == null) {
            throw IllegalArgumentException("Argument \"operator\" is marked as non-null but was passed a null value.")
        }
        map["operator"] = operator
        if (selectedRange == null) {
            throw IllegalArgumentException("Argument \"defaultDateRange\" is marked as non-null but was passed a null value.")
        }
        map["defaultDateRange"] = selectedRange
        map["widgetName"] = ""
        map["componentName"] = null
        map["isNewDateVersion"] = dateVersion
        map["enableNullOperators"] = true

        val dateSelectorArgs = DateSelectorArgs(map)

        // Showing the selector touches views, so it runs on the main dispatcher.
        withContext(Dispatchers.Main) {
            dateSheet.showSelector(dateSelectorArgs, true)
        }
    }
}
