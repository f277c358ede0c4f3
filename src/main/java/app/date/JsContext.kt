/*
 * Turns the checked button of the date grain toggle group into a JSRuntimeDateTimeGrain, stores it
 * as the fragment's grain and applies the range again.
 */
package app.date

import com.google.android.material.button.MaterialButtonToggleGroup
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeDateTimeGrain

/** The grain toggle's listener: the checked grain becomes the fragment's grain and the range is applied again. */
class JsContext(val fragment: RelativeDateFragment) : MaterialButtonToggleGroup.OnButtonCheckedListener {
    override fun onButtonChecked(group: MaterialButtonToggleGroup?, checkedId: Int, isChecked: Boolean) {
        // The group also reports a button being unchecked; only the checked button sets the grain.
        if (!isChecked) return
        fragment.grain = when (checkedId) {
            R.id.settings_date_day -> JSRuntimeDateTimeGrain.DAY
            R.id.settings_date_week -> JSRuntimeDateTimeGrain.WEEK
            R.id.settings_date_month -> JSRuntimeDateTimeGrain.MONTH
            R.id.settings_date_quarter -> JSRuntimeDateTimeGrain.QUARTER
            R.id.settings_date_year -> JSRuntimeDateTimeGrain.YEAR
            else -> return
        }
        // Reached only for one of the five grain ids; any other id returns early, leaving grain
        // and range as they were.
        fragment.applyRange()
    }
}
