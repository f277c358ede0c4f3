package app.date

import app.ui.binding.DateFilterBindingBase

/** The relative date tab's views, under the names the tab reads them by. */
internal val DateFilterBindingBase.settingsCalendarTypeLayout
    get() = pickerLayout

internal val DateFilterBindingBase.settingsCalendarTypeSpinner
    get() = queryInput

internal val DateFilterBindingBase.toggleCalendar
    get() = toggleGroup

internal val DateFilterBindingBase.settingsDateFromSpinner
    get() = startGrainSelector

internal val DateFilterBindingBase.settingsDateToSpinner
    get() = endGrainSelector
