package app.filter

import datefilter.DateItem

/** A heading of a report's standard date durations, with the durations under it. */
data class DurationGroup(val durations: List<StandardDuration>, val label: String) : DateItem
