package app.shared

import app.date.RelativeDateFragment
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateTimeGrain
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.RelativeDateGrainValue

// The names DelegatingHost's grain callback uses on the relative date screen.

/** The picked value: the start of the range. */
internal var RelativeDateFragment.grainValue: RelativeDateGrainValue
    get() = startDate
    set(value) {
        startDate = value
    }

/** The relative date that "current" stands for: the start of the range. */
internal var RelativeDateFragment.relativeDate: RelativeDateGrainValue
    get() = startDate
    set(value) {
        startDate = value
    }

/** The grain of the range. */
internal val RelativeDateFragment.dateKind: JSRuntimeDateTimeGrain
    get() = grain

/** True while the range is the default one, which stands for the current period of the grain. */
internal fun RelativeDateFragment.isCurrentSelected(): Boolean = isDefaultRange

/** Whether the range counts in fiscal periods. */
internal fun RelativeDateFragment.durationType(): Boolean = isFiscal

/** Passes the range on to the view model. */
internal fun RelativeDateFragment.updateView() = applyRange()
