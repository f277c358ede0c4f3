package dateSelector

import datefilter.DateItem

/** The "custom range" entry at the top of the date presets. */
object CustomDateItem : DateItem
