/*
 * Adapts one of several callback objects to a LiveData Observer and tags each with a kind number,
 * chosen by which constructor is used. onChanged branches on that kind. Kind 0 writes a
 * JSRuntimeRelativeDateRange into a RelativeDateFragment's fields and widgets. Every other kind
 * hands the value to the delegate as a one-argument function. Through FunctionAdapter, equals and
 * hashCode go by the delegate function, so observers wrapping the same function can match each
 * other.
 */
package app.date

import android.view.View
import androidx.lifecycle.Observer
import app.callbacks.FunctionReferenceDispatcher
import app.collection.menu.CollectionsErrorHandler
import app.explorer.filter.SwitchLambda
import app.nav.CompositeLambda
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateTimeGrain.DAY
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateTimeGrain.MONTH
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateTimeGrain.QUARTER
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateTimeGrain.WEEK
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateTimeGrain.YEAR
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeRelativeDateRange
import com.salesforce.easdk.impl.ui.date.CalendarType
import kotlin.Function
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.FunctionAdapter
import kotlin.jvm.internal.FunctionReferenceImpl
import kotlin.jvm.internal.Lambda
import versioning.VersionLambda

/**
 * Observer that forwards each value to the wrapped function. Kind 0 wraps a
 * [RelativeDateFragment] and binds the observed relative date range to it.
 */
class DelegatingObserver : Observer<Any?>, FunctionAdapter {
    /**
     * Set once by the constructor; picks the branch in onChanged and how equals, hashCode and
     * getFunctionDelegate treat the delegate.
     */
    val kind: Int
    val delegate: Any

    constructor(kind: Int, function: Function1<*, *>) {
        this.kind = kind
        // Kind 7 must be given a Lambda, and any other kind passed here must be a
        // FunctionReferenceImpl, or the cast throws.
        delegate = if (kind == 7) function as Lambda<*> else function as FunctionReferenceImpl
    }

    constructor(fragment: RelativeDateFragment) {
        kind = 0
        delegate = fragment
    }

    constructor(function: SwitchLambda) {
        kind = 1
        delegate = function
    }

    /**
     * The marker's value is never read; its type only selects a separate kind for the same
     * delegate type, as with the Byte, Char and Int overloads below.
     */
    constructor(function: SwitchLambda, marker: Byte) {
        kind = 2
        delegate = function
    }

    constructor(function: FunctionReferenceDispatcher) {
        kind = 3
        delegate = function
    }

    constructor(function: FunctionReferenceDispatcher, marker: Byte) {
        kind = 4
        delegate = function
    }

    constructor(function: FunctionReferenceDispatcher, marker: Char) {
        kind = 6
        delegate = function
    }

    constructor(function: FunctionReferenceDispatcher, marker: Int) {
        kind = 8
        delegate = function
    }

    /** A saved-view list's or panel's observer (elsalor.DispatchLambda kinds 3 and 4). */
    constructor(function: elsalor.DispatchLambda) {
        kind = 5
        delegate = function
    }

    constructor(function: CompositeLambda) {
        kind = 10
        delegate = function
    }

    internal constructor(function: CollectionsErrorHandler) {
        kind = 9
        delegate = function
    }

    constructor(function: VersionLambda) {
        kind = 11
        delegate = function
    }

    constructor(function: VersionLambda, marker: Byte) {
        kind = 12
        delegate = function
    }

    override fun onChanged(t: Any?) {
        val fragment = delegate
        when (kind) {
            0 -> {
                t as JSRuntimeRelativeDateRange
                with(fragment as RelativeDateFragment) {
                    // Stored as the enum's ordinal, e.g. a fiscal range stores FISCAL.ordinal,
                    // which the spinner text below maps back through values().
                    calendarType =
                        if (t.isFiscal) CalendarType.FISCAL.ordinal else CalendarType.CALENDAR.ordinal
                    grain = t.grain
                    startDate = t.fromDate.toRelativeDateGrainValue
                    endDate = t.toDate.toRelativeDateGrainValue
                    // Every field is set before any widget changes, and ready stays false until
                    // the end, so any applyRange call made while the spinners and toggle are
                    // updated returns without posting a range.
                    ready = false
                    binding.settingsCalendarTypeSpinner.setText(
                        CalendarType.values()[calendarType].toString(),
                        false
                    )
                    // The day grain's button is hidden when the fiscal calendar type is chosen
                    // and shown otherwise.
                    binding.dayGrainButton.visibility =
                        if (CalendarType.FISCAL.ordinal == calendarType) View.GONE else View.VISIBLE
                    // The toggle's own enabled state is read once, so the children end in the same
                    // enabled state they started in.
                    val anyEnabled = binding.toggleCalendar.isEnabled
                    if (!anyEnabled) {
                        // Children are enabled so the selection can be set; they are disabled again below.
                        val toggle = binding.toggleCalendar
                        for (i in 0 until toggle.childCount) {
                            toggle.getChildAt(i).isEnabled = true
                        }
                    }
                    // The when covers all five grains, so each range checks exactly one grain
                    // button.
                    binding.toggleCalendar.check(
                        when (grain) {
                            DAY -> R.id.settings_date_day
                            WEEK -> R.id.settings_date_week
                            MONTH -> R.id.settings_date_month
                            QUARTER -> R.id.settings_date_quarter
                            YEAR -> R.id.settings_date_year
                        }
                    )
                    if (!anyEnabled) {
                        val toggle = binding.toggleCalendar
                        for (i in 0 until toggle.childCount) {
                            toggle.getChildAt(i).isEnabled = false
                        }
                    }
                    // The choices depend on the grain, the calendar type and the offset of the
                    // start value; the value picked becomes that end of the range and is applied.
                    binding.settingsDateFromSpinner.apply(
                        this.grain.getSelectionList(
                            this.isFiscal,
                            this.startDate.offset
                        ),
                        this.startDate
                    ) { startDate = it; applyRange() }
                    binding.settingsDateToSpinner.apply(
                        this.grain.getSelectionList(
                            this.isFiscal,
                            this.endDate.offset
                        ),
                        this.endDate
                    ) { endDate = it; applyRange() }
                    // From here on, spinner picks and other calls to applyRange post ranges to the
                    // view model again.
                    ready = true
                }
            }
            else -> (fragment as Function1<Any?, *>).invoke(t)
        }
    }

    /**
     * Matches any observer that is also a FunctionAdapter, by function delegate; for kind 0 that
     * is a bindDateRange reference bound to the fragment, so whether two kind-0 observers for one
     * fragment match rests on the reference's own equals.
     */
    override fun equals(other: Any?): Boolean {
        return if (other is Observer<*> && other is FunctionAdapter) {
            if (kind == 0) getFunctionDelegate() == other.getFunctionDelegate()
            else delegate == other.getFunctionDelegate()
        } else false
    }

    /**
     * A new reference object is built on each kind-0 call, so equals and hashCode depend on it
     * comparing and hashing by value rather than by identity.
     */
    override fun getFunctionDelegate(): Function<*> {
        return if (kind == 0) {
            // Reference to RelativeDateFragment.bindDateRange, whose work kind 0 does in onChanged.
            val ref = FunctionReferenceImpl(
                1,
                this.delegate,
                RelativeDateFragment::class.java,
                "bindDateRange",
                "bindDateRange(Lcom/salesforce/easdk/impl/bridge/runtime/runtime2/date/JSRuntimeRelativeDateRange;)V",
                0
            )
            ref
        } else delegate as Function<*>
    }

    /**
     * Kept in step with equals: both use the same function delegate for each kind.
     */
    override fun hashCode(): Int {
        return if (kind == 0) getFunctionDelegate().hashCode()
        else delegate.hashCode()
    }
}
