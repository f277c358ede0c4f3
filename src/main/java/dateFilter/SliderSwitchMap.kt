package dateFilter

import androidx.lifecycle.MutableLiveData
import app.datefilter.DateSelectorArgs
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.DateRuntimeHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange
import com.salesforce.easdk.impl.ui.data.DateFilterOperator

/**
 * The date selector's state (the date filter view model its pages share): the absolute range
 * (endDate) with its operator (startDate), the relative range (rangeFlow), the range of the page
 * picked last (loadingFlow), the label of the preset picked (selectedOperator), and whether the
 * filter was cleared (isValid: every date counts). It starts from the arguments' default range.
 */
class SliderSwitchMap(val args: DateSelectorArgs) : DateFilterViewModel() {
    private val operator = MutableLiveData<Any?>()
    private val absoluteRange = MutableLiveData<Any?>()
    private val presetLabel = MutableLiveData<Any?>()
    private val error = MutableLiveData<Any?>()
    private val pickedRange = MutableLiveData<Any?>()
    private val relativeRange = MutableLiveData<Any?>()
    private var cleared = false

    init {
        when (val range = DateRuntimeHelper.convertToDateRange(args.defaultDateRange, args.operator ?: DateFilterOperator.Between)) {
            is JSRuntimeDateRange -> applyFilter(range, args.operator ?: DateFilterOperator.Between, null)
            is JSRuntimeRelativeDateRange -> applyRelativeRange(range)
        }
    }

    override fun getStartDate(): MutableLiveData<*> = operator
    override fun getEndDate(): MutableLiveData<*> = absoluteRange
    override fun getSelectedOperator(): MutableLiveData<*> = presetLabel
    override fun getErrorFlow(): MutableLiveData<*> = error
    override fun getLoadingFlow(): MutableLiveData<*> = pickedRange
    override fun getRangeFlow(): MutableLiveData<*> = relativeRange
    override fun isValid(): Boolean = cleared

    override fun applyFilter(selectedDateRange: JSRuntimeDateRange, selectedOperator: DateFilterOperator, stringIndex: String?) {
        cleared = false
        operator.value = selectedOperator
        absoluteRange.value = selectedDateRange
        pickedRange.value = selectedDateRange
        presetLabel.value = stringIndex
    }

    override fun clearFilter() {
        cleared = true
        pickedRange.value = null
    }

    override fun applyRelativeRange(relativeRange: JSRuntimeRelativeDateRange) {
        cleared = false
        this.relativeRange.value = relativeRange
        pickedRange.value = relativeRange
    }
}
