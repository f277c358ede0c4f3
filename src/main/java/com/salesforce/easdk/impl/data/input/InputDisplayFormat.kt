/*
 * Display formats for input values, which can be matched from text.
 */
package com.salesforce.easdk.impl.data.input

enum class InputDisplayFormat {
    None,
    Percent,
    Currency;

    companion object {
        fun safeValueOf(value: String?): InputDisplayFormat {
            // Matches the name without regard to case, so "percent" gives Percent; null or unknown
            // text falls back to None.
            return values().find { it.name.equals(value, ignoreCase = true) } ?: None
        }
    }
}
