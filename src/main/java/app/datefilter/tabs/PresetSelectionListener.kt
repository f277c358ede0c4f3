package app.datefilter.tabs

/** The preset list's listener: DispatchFunction kind 0 on the preset fragment. */
typealias PresetSelectionListener = app.date.DispatchFunction
