package app.events

/** The collection screen's date formatting is WaveDateUtils: a style picked by a date's age, then its format. */
typealias DateFormatter = app.dates.WaveDateUtils
