@file:JvmName("ColorParsing")

package colors

import android.graphics.Color

/** The colour a string such as "#RRGGBB" or "red" names, or null when it is empty or not a colour. */
fun parseColor(value: String?): Int? {
    if (value.isNullOrEmpty()) return null
    return try {
        Color.parseColor(value)
    } catch (e: IllegalArgumentException) {
        null
    }
}
