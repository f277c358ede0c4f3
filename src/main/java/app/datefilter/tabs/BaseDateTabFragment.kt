package app.datefilter.tabs

/** A tab of the date selector (presets, relative dates): the fragments the selector hosts. */
typealias BaseDateTabFragment = app.date.ViewModelFragment
