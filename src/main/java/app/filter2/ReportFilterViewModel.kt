package app.filter2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.analytics.AbstractTableSummary
import app.datefilter.DateSelectorArgs
import app.filter.DimensionData
import app.filter.FilterOperatorSpec
import app.filter.MobileFilterInfo
import app.filter.ReportFilterItem
import app.filter.ReportSummaryData
import app.scripting.JsValue
import com.fasterxml.jackson.databind.node.ArrayNode
import com.salesforce.easdk.impl.ui.report.view.toggleFilterAtIndex
import com.salesforce.analytics.chart.eclairng.ChartData
import com.salesforce.easdk.impl.analytic.perf.PerfData
import com.salesforce.easdk.impl.data.VisualizationType
import event.Event

/**
 * The report screen's view model as its fragments and filter panels see it: the report state that
 * report.ReportViewModel holds, the filter work that FilterViewModel adds, and the call forms the
 * OA report fragments use for them.
 */
abstract class ReportFilterViewModel : ViewModel() {

    abstract var currVizType: VisualizationType
    abstract var pageHandler: FilterOperatorSpec?

    abstract val reportId: String
    abstract val loadingState: LiveData<Any?>
    abstract val selectedTabState: LiveData<Int>
    abstract val chartTypeState: LiveData<VisualizationType>
    abstract val headerState: LiveData<Any?>
    abstract val favoriteState: LiveData<Boolean>
    abstract val titleState: LiveData<String>
    abstract val linkUrlState: LiveData<*>
    abstract val linkIdState: LiveData<*>
    abstract val errorMessageState: LiveData<*>
    abstract val downgradeEvent: LiveData<*>
    abstract val reportEvent: LiveData<*>
    abstract val filterData: LiveData<Any?>

    /** Filled by the filter appliers (DateFilterApplier, FilterViewModel.applyPresets). */
    val dateSelectorLiveData = MutableLiveData<DateSelectorArgs>()

    /** Filled by the dimension loaders (DimensionFilterLoader, FilterViewModel.applyDimensions). */
    val dimensionDataLiveData = MutableLiveData<DimensionData>()

    /** The current chart type, under the name the viz tray reads it by. */
    fun currentVizType(): VisualizationType = currVizType

    /** The chart types the report offers, under the name the viz tray reads them by. */
    fun vizTypes(): List<VisualizationType> = getVisualizationTypes()

    abstract fun trackDowngradedReport()
    abstract fun onLinkClicked(rowIndex: Int, columnIndex: Int)
    abstract fun setSelectedTab(selectedTab: Int)
    abstract fun onTableRendered()
    abstract fun refreshReport()
    abstract fun reloadReport()
    abstract fun startSummaryAnalytics()
    abstract fun flushSummaryAnalytics()
    abstract fun toggleFavorite()
    abstract fun changeChartType(visualizationType: VisualizationType)
    abstract fun clearDowngradeEvent()
    abstract fun clearReportEvent()
    abstract fun getPerfData(): PerfData?
    abstract fun getVisualizationTypes(): ArrayList<VisualizationType>
    abstract fun isFavorite(): Boolean
    abstract fun applySelection(selection: ArrayNode)

    abstract fun applyPresets(presets: String)
    abstract fun applyDimensions(dimensions: String, addNullOption: Boolean)
    abstract fun sortColumn(index: Int)
    abstract fun reorderColumn(index: Int)
    abstract fun patchFilter(filterItem: ReportFilterItem, index: Int, patch: AbstractTableSummary)
    abstract fun updateFilter(filterItem: JsValue, operator: String, selectedValues: List<*>)
    abstract fun updateFilterInfos(newFilters: List<*>)
    abstract fun unsubscribePublishers()
    abstract fun getFilterInfo(index: Int): MobileFilterInfo
    abstract fun createFilterState(): LiveData<Any>

    // The forms the OA report fragments call.
    fun reportId(): String = reportId

    @Suppress("UNCHECKED_CAST")
    fun loadingState(): LiveData<ReportEvent?> = loadingState as LiveData<ReportEvent?>

    fun titleState(): LiveData<String> = titleState

    fun favoriteState(): LiveData<Boolean> = favoriteState

    @Suppress("UNCHECKED_CAST")
    fun openUrlEvent(): LiveData<Event<String>> = linkUrlState as LiveData<Event<String>>

    @Suppress("UNCHECKED_CAST")
    fun openRecordEvent(): LiveData<Event<String>> = linkIdState as LiveData<Event<String>>

    @Suppress("UNCHECKED_CAST")
    fun errorMessage(): LiveData<Event<String>> = errorMessageState as LiveData<Event<String>>

    /** The summary analytics run while the app is in the foreground. */
    fun onAppForegrounded() = startSummaryAnalytics()

    fun onAppBackgrounded() = flushSummaryAnalytics()

    fun addFavorite() {
        if (!isFavorite()) toggleFavorite()
    }

    fun removeFavorite() {
        if (isFavorite()) toggleFavorite()
    }

    // The filter panels' forms: the filter being edited is the page handler.
    fun getFilterSpec(): FilterOperatorSpec? = pageHandler

    fun setFilterSpec(filter: FilterOperatorSpec?) {
        pageHandler = filter
    }

    fun selectFilter(filter: FilterOperatorSpec?) = setFilterSpec(filter)

    val selectedFilter: FilterOperatorSpec?
        get() = pageHandler

    val currentFilter: FilterOperatorSpec?
        get() = pageHandler

    fun getFilterState(): LiveData<Any?> = filterData

    val dateSelectorArgsLiveData: LiveData<DateSelectorArgs>
        get() = dateSelectorLiveData

    fun loadDatePresets(presets: String) = applyPresets(presets)

    fun loadDimensionValues(dimensions: String, addNullOption: Boolean) = applyDimensions(dimensions, addNullOption)

    /**
     * The report's summary rows: emptied when a report loads (ReportLoadLambda), set from each
     * result (ReportResultListener, which names it reportSummary); the summary list shows them.
     */
    val summaryData = MutableLiveData<ReportSummaryData>()

    val reportSummary: MutableLiveData<ReportSummaryData>
        get() = summaryData

    fun summaryInfo(): LiveData<ReportSummaryData> = summaryData

    /** The report's chart, built from each chart result (WidgetResultListener); null while there is none. */
    val chartData = MutableLiveData<ChartData?>()

    fun chartData(): LiveData<ChartData?> = chartData

    /** A chart cell's selection (ReportFragmentCallback kind 1), applied to the report. */
    fun updateFilters(selection: ArrayNode) = applySelection(selection)

    /**
     * The link of the "cannot be shown on the device" message (ReportLinkSpan): the report is
     * opened as a record, the way a table cell's record link opens (openRecordEvent).
     */
    @Suppress("UNCHECKED_CAST")
    fun onLinkClicked() {
        (linkIdState as MutableLiveData<Event<String>>).value = Event(reportId)
    }

    /**
     * The report's table (report.view.ReportTableCalls): the last table widget a result built
     * (ReportResultListener) laid out at the screen's width in px; the table body's scroll offset.
     */
    val widgetFlow = kotlinx.coroutines.flow.MutableStateFlow<pivot.table.TableWidgetBase?>(null)
    val tableWidthFlow = kotlinx.coroutines.flow.MutableStateFlow(0)
    val tableLiveData = androidx.lifecycle.MediatorLiveData<com.salesforce.easdk.impl.data.table.TableData>().apply {
        addSource(tablesOf(widgetFlow, tableWidthFlow)) { value = it }
    }
    var scrollOffset = 0

    /**
     * The report's filters as the runtime last described them (ReportResultListener); the
     * Lightning filter list edits this list (report.view.LightningFilterCalls).
     */
    val filteredValuesLiveData = MutableLiveData<List<ReportFilterItem>>()

    fun setReportFilters(filters: List<ReportFilterItem>) = filteredValuesLiveData.postValue(filters)

    /** The Lightning filter list's tap on filter [index] (explorer.filter.SwitchLambda kind 3). */
    fun selectIndex(index: Int) = toggleFilterAtIndex(index)

    /** The filters the runtime's global filter subscriber hands on (SwitchLambda kind 5). */
    fun submitList(newFilters: List<*>) = updateFilterInfos(newFilters)

    /**
     * Whether the chart sheet is shown: null until the chart first joins the screen, when the
     * sheet opens and this is set true (FunctionReferenceDispatcher); the sheet's callback
     * (SheetStateCallback kind 1) then sets it from each state through [bottomSheetState].
     */
    private val chartShown = MutableLiveData<Boolean>()

    fun getChartShown(): MutableLiveData<Boolean> = chartShown

    val bottomSheetState = ChartSheetState()

    inner class ChartSheetState {
        fun setVisible(visible: Boolean) {
            chartShown.value = visible
        }
    }

    /**
     * The visualization type of the report's chart widget, set from each of its results; it is
     * the current type that the viz tray shows and changes (currVizType).
     */
    var visualizationType: VisualizationType? = null
        set(value) { field = value; if (value != null) currVizType = value }

    /** Times the report's table widget from its first result. */
    var timedWidget: app.analytics.TimedWidget? = null

    /** One-shot errors for the screen: messages (Event) and report errors (ReportErrorEvent). */
    val errorState = MutableLiveData<Any?>()
}
