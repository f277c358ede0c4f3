/*
 * Shows a screen for building a relative date range from a calendar type, a grain and start and
 * end values, and reports each finished range to the view model. onViewCreated sets up the
 * calendar-type spinner and the grain toggle. onViewModelReady then observes the view model's
 * range through a kind-0 DelegatingObserver, which writes this fragment's fields and widgets.
 * Changes made by the user go through applyRange, which does nothing while ready is false, so
 * rebinding the widgets does not post ranges back.
 */
package app.date

import android.animation.LayoutTransition
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.navArgs
import app.datefilter.ClickDispatcher
import app.datefilter.DateSelectorArgs
import app.scripting.ViewBindingProperty
import adapter.SpinnerAdapter2
import app.ui.binding.DateFilterBindingBase
import app.ui.color.ColorResources
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.Current
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateTimeGrain
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateTimeGrain.DAY
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateTimeGrain.YEAR
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.RelativeDateGrainValue
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.Today
import com.salesforce.easdk.impl.ui.date.CalendarType

/**
 * Lets the user pick a relative date range: the calendar type, the grain
 * and the "from" and "to" values, and passes the range to the view model.
 */
class RelativeDateFragment : ViewModelFragment() {
    companion object {
        @JvmField
        val listOrder = ColorResources(2)
    }

    private val navArgs by navArgs<DateSelectorArgs>()
    val binding: DateFilterBindingBase by ViewBindingProperty()
    /**
     * Held as a CalendarType ordinal; isFiscal and the spinner both read it by that index.
     */
    var calendarType = CalendarType.CALENDAR.ordinal
    var grain: JSRuntimeDateTimeGrain = YEAR
    /**
     * Declared after calendarType and grain because its initializer reads both, which gives
     * Current(YEAR, false) at first.
     */
    var startDate: RelativeDateGrainValue = Current(grain, isFiscal)
    var endDate: RelativeDateGrainValue = Today
    /**
     * False only while DelegatingObserver rebinds the widgets; applyRange does nothing then.
     */
    var ready = true

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.tcrm_date_relative_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With interception on, taps on the calendar-type layout go to ClickDispatcher, and the
        // layout is told to intercept them.
        if (navArgs.interceptCalendarType) {
            binding.settingsCalendarTypeLayout.setOnClickListener(
                ClickDispatcher(this, 4)
            )
        }
        binding.settingsCalendarTypeLayout.setIntercept(navArgs.interceptCalendarType)
        binding.settingsCalendarTypeSpinner.apply {
            val adapter = SpinnerAdapter2(
                requireContext(),
                CalendarType.values(),
                calendarType
            )
            isEnabled = navArgs.isCalendarTypeEnabled
            setAdapter(adapter)
            // TYPE_NULL keeps the soft keyboard from editing the spinner text, so only the list
            // sets it.
            setInputType(InputType.TYPE_NULL)
            addTextChangedListener(
                DashboardFragmentHost(
                    adapter,
                    this@RelativeDateFragment,
                    1
                )
            )
        }
        binding.toggleCalendar.addOnButtonCheckedListener(
            JsContext(this)
        )
        // Showing or hiding the day button animates within the toggle but not in its parent views.
        binding.toggleCalendar.setLayoutTransition(
            LayoutTransition().apply { setAnimateParentHierarchy(false) }
        )
    }

    override fun onViewModelReady() {
        // Bound to the view's lifecycle, so the observer stops receiving values once the view is
        // destroyed.
        viewModel.relativeDateRange
            .observe(viewLifecycleOwner, DelegatingObserver(this))
    }

    val isFiscal get() = CalendarType.FISCAL.ordinal == calendarType

    /**
     * True for the Today-to-Today range at any grain but DAY, e.g. MONTH with both ends Today.
     */
    val isDefaultRange get() = (startDate == Today && endDate == Today && grain != DAY)

    fun applyRange() {
        if (ready) {
            val fiscal = isFiscal
            // A default range gets its start recomputed as Current for the grain, e.g.
            // Current(MONTH, false), and keeps Today as its end; otherwise both ends are converted
            // to the current grain and calendar type.
            if (isDefaultRange) {
                // compute current on-the-fly.
                startDate = Current(grain, fiscal)
            } else {
                startDate = startDate.toNewGrain(grain, fiscal)
                endDate = endDate.toNewGrain(grain, fiscal)
            }
            // Both ends become relative dates only here, after the grain conversion above.
            viewModel.setRelativeDateRange(
                JSRuntimeRelativeDateRange(
                    startDate.toRelativeDate(),
                    endDate.toRelativeDate()
                )
            )
        }
    }
}
