package com.salesforce.easdk.impl.data.repeater

/**
 * Enum describing the types of different cells.
 */
enum class RepeaterCellType {
    Number,
    Text,
    Image,
    Chart;

    companion object {
        /**
         * Matches names ignoring case; throws NoSuchElementException when no name matches.
         */
        fun valueOfIgnoreCase(value: String): RepeaterCellType {
            return values().first { it.name.equals(value, true) }
        }
    }
}
