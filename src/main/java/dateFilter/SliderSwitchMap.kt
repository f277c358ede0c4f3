package dateFilter

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.datefilter.DateSelectorArgs
import app.filter.StandardDuration
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.DateRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeAbstractDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRangePreset
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import kotlinx.coroutines.launch

/**
 * The date selector's state (the date filter view model its pages share). LoadDateFilterOptions
 * fills it from the arguments: the absolute range (dateRangeState, endDate) with its operator
 * (operatorState, startDate), the relative range (relativeRangeState, rangeFlow), the preset list
 * (presetListState, errorFlow) and the highlighted preset (selectedIndexState, selectedOperator).
 * A pick waits for that load (its completion handler: DateFilterFailureHandler,
 * RelativeDateRangeFailureHandler or CallbackAdapter kind 0), then ApplyPresetSelection,
 * RelativeRangeSelection or RefreshSelectedIndex updates the states on the main thread. The range of the page picked last is
 * loadingFlow; isValid tells that the filter was cleared (every date counts).
 */
class SliderSwitchMap(val args: DateSelectorArgs) : DateFilterViewModel() {
    val operatorState = MutableLiveData<DateFilterOperator>()
    val dateRangeState = MutableLiveData<JSRuntimeDateRange>()
    val relativeRangeState = MutableLiveData<JSRuntimeRelativeDateRange>()
    val presetListState = MutableLiveData<ArrayList<Any>>()
    val selectedIndexState = MutableLiveData<Int>()
    val filterLabelState = MutableLiveData<String>()
    private val pickedRange = MutableLiveData<Any?>()
    private var cleared = false

    /** Report filter presets (JSON of duration groups) replace the runtime's presets. */
    val customMode: Boolean get() = args.reportFilterPresets != null
    val customJson: String get() = args.reportFilterPresets.orEmpty()
    val presetCategories: List<String> get() = args.customFilterPresets.orEmpty().map { it.toString() }
    /** The custom entry's index: it heads the list where the absolute tab can take a custom range, else there is none (-99). */
    val selectedIndex: Int get() = if (args.isAbsoluteEnabled()) 0 else -99
    val fromMillis: Long get() = args.fromMillis
    val toMillis: Long get() = args.toMillis

    private val loadJob = viewModelScope.launch { LoadDateFilterOptions(this@SliderSwitchMap)() }

    init {
        pickedRange.value = DateRuntimeHelper.convertToDateRange(args.defaultDateRange, args.operator)
    }

    /** The index of the preset or duration in the list whose range is [range], else -1. */
    fun indexOf(presetList: List<Any>, range: JSRuntimeAbstractDateRange): Int = presetList.indexOfFirst {
        when (it) {
            is JSRuntimeDateRangePreset -> it.dateRange == range
            is StandardDuration -> it.dateRange == range
            else -> false
        }
    }

    override fun getStartDate(): MutableLiveData<*> = operatorState
    override fun getEndDate(): MutableLiveData<*> = dateRangeState
    override fun getSelectedOperator(): MutableLiveData<*> = selectedIndexState
    override fun getErrorFlow(): MutableLiveData<*> = presetListState
    override fun getLoadingFlow(): MutableLiveData<*> = pickedRange
    override fun getRangeFlow(): MutableLiveData<*> = relativeRangeState
    override fun isValid(): Boolean = cleared

    override fun applyFilter(selectedDateRange: JSRuntimeDateRange, selectedOperator: DateFilterOperator, stringIndex: String?) {
        cleared = false
        pickedRange.value = selectedDateRange
        loadJob.invokeOnCompletion(onLoaded(DateFilterFailureHandler(this, this, selectedOperator, selectedDateRange, stringIndex.orEmpty())))
    }

    override fun clearFilter() {
        cleared = true
        pickedRange.value = null
        loadJob.invokeOnCompletion(onLoaded(CallbackAdapter(0, this, this)))
    }

    override fun applyRelativeRange(relativeRange: JSRuntimeRelativeDateRange) {
        cleared = false
        pickedRange.value = relativeRange
        loadJob.invokeOnCompletion(onLoaded(RelativeDateRangeFailureHandler(this, relativeRange, this)))
    }

    /** The first commit's completion handlers are raw Java Function1s: the form the job takes. */
    @Suppress("UNCHECKED_CAST")
    private fun onLoaded(handler: Function1<*, *>) = handler as (Throwable?) -> Unit
}

/** The element at [index] of a nested list of a parsed range array (null when this isn't a list or is shorter). */
internal fun Any.getOrNull(index: Int): Any? = (this as? List<*>)?.let { if (index in it.indices) it[index] else null }
