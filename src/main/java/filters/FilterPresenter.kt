package filters

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.RelativeDateGrainValue

/** Told when the user picks the grain (day, week, month...) of a relative date. */
interface FilterPresenter {
    fun setGrainValue(grain: RelativeDateGrainValue)
}
