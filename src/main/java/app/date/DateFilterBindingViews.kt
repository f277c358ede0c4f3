package app.date

import app.ui.binding.DateFilterBindingBase

/** The relative date tab's views, under the names the tab reads them by. */
internal val DateFilterBindingBase.settingsCalendarTypeLayout
    get() = pickerLayout

internal val DateFilterBindingBase.settingsCalendarTypeSpinner
    get() = queryInput

/**
 * The day grain's button, which the tab hides for a fiscal calendar: every grain but DAY has
 * fiscal values (JSRuntimeDateTimeGrain). The binding keeps no field for it.
 */
internal val DateFilterBindingBase.dayGrainButton: android.view.View
    get() = root.findViewById<android.view.View>(com.salesforce.easdk.R.id.settings_date_day)!!

internal val DateFilterBindingBase.toggleCalendar
    get() = toggleGroup

internal val DateFilterBindingBase.settingsDateFromSpinner
    get() = startGrainSelector

internal val DateFilterBindingBase.settingsDateToSpinner
    get() = endGrainSelector

/** Shows [list] in the grain selector with [selected] picked; a pick is handed to [onSelected]. */
internal fun com.salesforce.easdk.impl.ui.date.RelativeDateGrainSelectorView.apply(
    list: List<com.salesforce.easdk.impl.bridge.runtime.runtime2.date.RelativeDateGrainValue>,
    selected: com.salesforce.easdk.impl.bridge.runtime.runtime2.date.RelativeDateGrainValue,
    onSelected: (com.salesforce.easdk.impl.bridge.runtime.runtime2.date.RelativeDateGrainValue) -> Unit,
) = update(list, selected, object : com.salesforce.easdk.impl.ui.date.GrainSelectionListener {
    override fun onGrainSelected(grain: com.salesforce.easdk.impl.bridge.runtime.runtime2.date.RelativeDateGrainValue) {
        onSelected(grain)
    }
})

/** Whether the calendar-type row takes every touch itself. */
internal fun com.salesforce.easdk.impl.ui.common.InterceptableLinearLayout.setIntercept(intercept: Boolean) {
    this.intercept = intercept
}
