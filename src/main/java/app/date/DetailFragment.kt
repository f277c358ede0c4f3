package app.date

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import app.datefilter.DateSelectorArgs
import app.datefilter.DateSelectorListener
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateOnly
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateRange
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import java.text.DateFormat
import java.util.Calendar
import java.util.TimeZone

/**
 * The absolute tab of the date selector: a start date (input1) and an end date (input2), each
 * picked in a date dialog within the arguments' absolute limits (0: no limit). Once both are set
 * the range goes to the view model as the page's range (endDate, which the selector reads for
 * this page) with the Between operator (startDate); inline in a dashboard it also goes straight to
 * the parent, as a preset does.
 */
class DetailFragment : ViewModelFragment() {
    private val navArgs by navArgs<DateSelectorArgs>()
    private val picked = arrayOfNulls<JSRuntimeDateOnly>(2)
    private val format = DateFormat.getDateInstance(DateFormat.MEDIUM).apply { timeZone = TimeZone.getTimeZone("UTC") }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.tcrm_date_absolute_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        fields(view).forEachIndexed { index, field ->
            field.isFocusable = false
            field.setOnClickListener { pickDate(index) }
        }
    }

    /** Shows the range the view model holds for this page, as a pick or a reopened dialog left it. */
    @Suppress("UNCHECKED_CAST")
    override fun onViewModelReady() {
        (viewModel.endDate as LiveData<Any?>).observe(viewLifecycleOwner, Observer { range ->
            if (range is JSRuntimeDateRange) {
                picked[0] = range.fromDate
                picked[1] = range.toDate
                showDates()
            }
        })
    }

    private fun fields(view: View): List<TextView> =
        listOf(view.requireViewById<TextView>(R.id.input1), view.requireViewById<TextView>(R.id.input2))

    private fun pickDate(index: Int) {
        val calendar = Calendar.getInstance(TimeZone.getTimeZone("UTC"))
        picked[index]?.let { calendar.timeInMillis = it.epochMillis }
        val dialog = DatePickerDialog(requireContext(), { _, year, month, day ->
            picked[index] = JSRuntimeDateOnly(year, month, day)
            showDates()
            applyRange()
        }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH])
        if (navArgs.absoluteFromLimit != 0L) dialog.datePicker.minDate = navArgs.absoluteFromLimit
        if (navArgs.absoluteToLimit != 0L) dialog.datePicker.maxDate = navArgs.absoluteToLimit
        dialog.show()
    }

    private fun showDates() {
        val view = view ?: return
        fields(view).forEachIndexed { index, field ->
            field.text = picked[index]?.let { format.format(it.epochMillis) } ?: ""
        }
    }

    private fun applyRange() {
        val from = picked[0] ?: return
        val to = picked[1] ?: return
        val range = JSRuntimeDateRange(from, to)
        viewModel.startDate.value = DateFilterOperator.Between
        viewModel.endDate.value = range
        if (navArgs.notifyParent) {
            (parentFragment as DateSelectorListener).onDateRangeSelected(range, navArgs.widgetName, navArgs.fieldName)
        }
    }
}
