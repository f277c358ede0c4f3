package app.filter

/** One value a dimension filter offers, with the label shown for it. */
data class FilterOption(val value: String, val label: String)
