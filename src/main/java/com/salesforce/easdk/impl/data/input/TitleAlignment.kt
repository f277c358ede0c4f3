/*
 * Title alignments, which can be parsed from text.
 */
package com.salesforce.easdk.impl.data.input

enum class TitleAlignment {
    Left,
    Center,
    Right;

    companion object {
        fun safeValueOf(value: String?): TitleAlignment {
            // Matches the name without regard to case; null or unrecognized text yields Left.
            return TitleAlignment.values().find { it.name.equals(value, ignoreCase = true) } ?: Left
        }
    }
}
