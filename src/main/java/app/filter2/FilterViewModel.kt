/*
 * Drives filter editing on top of ReportViewModel with isReportMode false. Date and dimension
 * requests read the current GlobalFilterAdapter page handler, build selector data on
 * workerDispatcher and post it to LiveData, while filter edits are forwarded to the JavaScript
 * filter handle. updateFilterInfos caches one MobileFilterInfo per filter and publishes the list
 * through filterData, so getFilterInfo works only after it has run and before
 * unsubscribePublishers clears the cache. Column reordering, filter patching and createFilterState
 * throw UnsupportedOperationException.
 */
package app.filter2

import com.salesforce.easdk.R

import android.widget.Toast
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.analytics.AbstractTableSummary
import app.bridge2.AppUtils
import app.bridge2.PerfLoggerProvider
import app.chart.picker.FilterArgs
import app.datefilter.DateSelectorArgs
import app.filter.DimensionData
import app.filter.ComparisonOperator
import app.filter.FilterListEvent
import app.filter.FilterOption
import app.filter.FilterOptionEntry
import app.filter.GlobalFilterAdapter
import app.filter.MobileFilterInfo
import app.filter.ReportFilterItem
import app.json.JsonUtils
import app.parsing.toArrayList
import app.scripting.JsValue
import app.settings2.FeedbackPrefs
import app.work.StringListProvider
import com.salesforce.easdk.impl.bridge.runtime.runtime2.GlobalFilterRuntimeHelper
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import explorer.ui.ExplorerMapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pivot.table.RuntimeSelection
import report.stepConnector
import java.util.Calendar
import java.util.HashMap
import java.util.TimeZone

class FilterViewModel(
    args: FilterArgs,
    reportApi: WaveClient,
    favoritesRepo: FavoritesRepo,
    perfLoggerProvider: PerfLoggerProvider,
    feedbackPrefs: FeedbackPrefs,
) : ReportViewModel(
    args,
    reportApi,
    favoritesRepo,
    perfLoggerProvider,
    isReportMode = false,
    feedbackPrefs,
    { ExplorerMapper(19)(it) as app.analytics.ReportSummary },
    Dispatchers.Default
) {
    // Filled by updateFilterInfos and read by index in getFilterInfo; null until the first update
    // and again after unsubscribePublishers tears down a live engine.
    var filterInfos: ArrayList<MobileFilterInfo>? = null
    // Holds the latest FilterListEvent and is exposed read-only as filterData.
    private val filterLiveData = MutableLiveData<Any?>()

    override fun applyPresets(presets: String) {
        // Only a GlobalFilterAdapter page handler can supply the label, operator and filter item;
        // any other handler makes this a silent no-op.
        val pageHandler = pageHandler as? GlobalFilterAdapter ?: return
        viewModelScope
            .launch(workerDispatcher) {
                // Unlike DateFilterApplier, the default range is the runtime's JSON for the JS
                // filter item rather than stored values.
                val singleFilterValueJsonString: String =
                    GlobalFilterRuntimeHelper.getInstance()
                        .getFilterValueJsonString(pageHandler.jsFilterItem)
                val cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
                // Same limits as DateFilterApplier: December 31 five years ahead at the current
                // time of day, down to midnight on the first day of 1900, in UTC.
                cal[cal[1] + 5, 11] = 31
                val maxDate = cal.timeInMillis
                cal.clear()
                cal[1900, 0] = 1
                val minDate =
                    cal.timeInMillis
                val dsl = dateSelectorLiveData
                val operator = DateFilterOperator.byCode(pageHandler.operator)
                val args = HashMap<String, Any?>()
                // A null label or unknown operator code throws inside the coroutine, so nothing is
                // posted.
                args["dateTitle"] = pageHandler.label
                    ?: throw IllegalArgumentException("Argument \"dateTitle\" is marked as non-null but was passed a null value.")
                args["absoluteFromLimit"] = minDate
                args["absoluteToLimit"] = maxDate
                args["operator"] = operator
                    ?: throw IllegalArgumentException("Argument \"operator\" is marked as non-null but was passed a null value.")
                args["defaultDateRange"] = singleFilterValueJsonString
                args["widgetName"] = ""
                args["componentName"] = null
                args["isNewDateVersion"] = true
                args["reportFilterPresets"] = presets
                // postValue is used because this block runs in a coroutine on workerDispatcher.
                dsl.postValue(
                    DateSelectorArgs(args)
                )
            }
    }

    override fun applyDimensions(dimensions: String, addNullOption: Boolean) {
        val pageHandler = pageHandler as? GlobalFilterAdapter ?: return
        viewModelScope
            .launch(workerDispatcher) {
                val options = ArrayList<FilterOption>()
                for (entry in JsonUtils.toJSON(dimensions).toArrayList() as ArrayList<FilterOptionEntry>) {
                    // Same null-option handling as DimensionFilterLoader: the "null" option is
                    // inserted first only when addNullOption is false.
                    if (entry.isNullOption) {
                        if (!addNullOption) {
                            options.add(0, FilterOption("null", "null"))
                        }
                        continue
                    }
                    options.add(FilterOption(entry.value, entry.label))
                }
                // Selected values come from the JS filter item rather than a comma string; empty
                // strings become "null" to match the option value.
                val tmp = StringListProvider.loadValues(pageHandler.jsFilterItem, true)
                // presize as Iterable.map does
                val items = ArrayList<String>(if (tmp is Collection<*>) tmp.size else 10)
                for (item in tmp) {
                    items.add(if (item.isEmpty()) "null" else item)
                }
                dimensionDataLiveData.postValue(
                    DimensionData(
                        options,
                        items,
                        ComparisonOperator.Companion.ofGlobal(pageHandler.operator)
                    )
                )
            }
    }

    override fun sortColumn(index: Int) {
        // singleOrNull yields null unless exactly one selection exists, so sorting needs one
        // RuntimeSelection and a sorted column at the given index.
        val source =
            selectionProvider.selections().singleOrNull() as RuntimeSelection?
        val column = source?.sortedColumns?.getOrNull(index) ?: return
        val widgetPublisher = widgetPublisher ?: return
        val stepConnector = widgetPublisher.stepConnector ?: return
        // When quick sort is disabled the user gets a toast, and nothing is sorted or recorded in
        // analytics.
        if (!stepConnector.invokeIsQuickSortEnabled().isTrue()) {
            Toast.makeText(AppUtils.getContext(), R.string.unable_to_sort, Toast.LENGTH_LONG).show()
            return
        }
        stepConnector.invokeColumnSort(column, true)
        analyticsSession?.attributes?.put("Used Sort", "Yes")
    }

    override fun reorderColumn(index: Int) {
        throw UnsupportedOperationException()
    }

    override fun patchFilter(
        filterItem: ReportFilterItem,
        index: Int,
        patch: AbstractTableSummary
    ) {
        throw UnsupportedOperationException()
    }

    override fun updateFilter(filterItem: JsValue, operator: String, selectedValues: List<*>) {
        // Forwards the edit to the JS filter handle's updateFilter method and discards the result.
        engine.jsFilterHandle.value
            .callMethod("updateFilter", filterItem, operator, selectedValues)
    }

    override fun updateFilterInfos(newFilters: List<*>) {
        val newHandle = FilterListEvent(newFilters)
        // Observers of filterData see the new list before filterInfos is rebuilt.
        this.filterLiveData.postValue(newHandle)
        val runtimeHelper = GlobalFilterRuntimeHelper.getInstance()
        val infos =
            runtimeHelper.getReportFilterInfo(engine.runtimeId, newHandle.filters)
        // presize as Iterable.map does
        val list = ArrayList<MobileFilterInfo>(if (infos is Collection<*>) infos.size else 10)
        // Each info yields one MobileFilterInfo in the runtime's order: filterValues serialized
        // back to a JSON string, dataType and filterType as text, and operators as a list.
        for (info in infos) {
            val values = JsonUtils.toString(info.path("filterValues"))
            val dataType = info.path("dataType").asText()
            val operators = info.path("operators").toArrayList()
            val filterType = info.path("filterType").asText()
            list.add(MobileFilterInfo(values, dataType, operators, filterType))
        }
        filterInfos = list
    }

    override fun unsubscribePublishers() {
        super.unsubscribePublishers()
        // Reads engine only once isEngineInitialized is true; the widget's subscriber is removed
        // from the dashboard runtime by its id, and filterInfos is cleared only when the runtime
        // handle is initialized.
        val engine = if (isEngineInitialized) engine else null
        if (engine != null && engine.isRuntimeHandleInitialized) {
            val widget = engine.jsWidget
            if (widget != null) {
                val widgetId = widget.callMethod("getId").asString()
                engine.dashboardRuntime.value.removeSubscriber(widgetId)
            }
            filterInfos = null
        }
    }

    override fun getFilterInfo(index: Int): MobileFilterInfo {
        // A null cache throws NullPointerException, and an index outside the list throws from
        // ArrayList.get.
        val result = filterInfos?.get(index)
        return result
            ?: throw NullPointerException("MobileFilterInfo is null")
    }

    override fun createFilterState(): LiveData<Any> {
        throw UnsupportedOperationException("Should use 'reportFilterData'")
    }

    override val filterData: LiveData<Any?>
        get() = filterLiveData
}
