/*
 * Input kinds, each tied to the text key that names it.
 */
package com.salesforce.easdk.impl.data.input

enum class InputType(val type: String) {
    Slider("slider"),
    Freeform("typein");

    companion object {
        fun safeValueOf(value: String?): InputType {
            // Matches the key rather than the enum name, so "typein" gives Freeform while
            // "freeform" falls back to Slider.
            return values().find { it.type.equals(value, ignoreCase = true) } ?: Slider
        }
    }
}
