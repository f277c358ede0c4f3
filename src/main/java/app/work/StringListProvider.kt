package app.work

import app.scripting.JsValue

/** Reads the selected values of a global filter as strings. */
object StringListProvider {

    /**
     * The filter's selected values in order; a JS null reads as "" when nullAsEmpty is set, and
     * as "null" otherwise.
     */
    @JvmStatic
    fun loadValues(filter: JsValue, nullAsEmpty: Boolean): List<String> =
        filter.callMethod("getFilterValues").asList().map { it?.toString() ?: if (nullAsEmpty) "" else "null" }

    @JvmStatic
    fun parseValues(filter: JsValue, nullAsEmpty: Boolean): List<String> = loadValues(filter, nullAsEmpty)
}
