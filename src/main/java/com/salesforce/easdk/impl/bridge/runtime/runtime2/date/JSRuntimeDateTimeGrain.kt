package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import app.scripting.V8Runtime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import java.util.Locale

/**
 * Represents possible grain types
 */
enum class JSRuntimeDateTimeGrain(val type: String, val supportFiscal: Boolean = false) {
    /**
     * Every grain except DAY supports fiscal values.
     */
    YEAR("YEAR", true),
    QUARTER("QUARTER", true),
    MONTH("MONTH", true),
    WEEK("WEEK", true),
    DAY("DAY");

    /**
     * Returns a value from runtime which corresponds to this type
     */
    val runtimeName: String
        get() = "window.MobileExport.DateTimeGrain.$type"

    /**
     * Returns a list of possible values for the grain type
     * Number of days/weeks/months/quarters/years ago/ahead will equal [offset]
     * For the Day type, list will contain Today, Ago and Ahead values
     *
     * @param isFiscal requests fiscal values, allowed only for types which support fiscal
     * @param offset number of grains for ago/ahead values, 0 is treated as 1
     *
     * @return list of possible values for the selection UI
     *
     * @exception IllegalArgumentException if time grain type does not support fiscal type
     */
    fun getSelectionList(isFiscal: Boolean, offset: Int = 1): List<RelativeDateGrainValue> {
        // Asking for fiscal values on DAY throws before any list is built.
        require(!isFiscal || supportFiscal) { "$runtimeName does not support fiscal type" }
        // Only 0 is replaced. For example, offset 3 gives Ago 3 and Ahead 3, and a negative offset
        // passes through unchanged.
        val range = if (offset == 0) 1 else offset
        // DAY has no Current entry because Today already stands for it, so it yields 3 items and
        // the other grains yield 4.
        return if (this == DAY) {
            arrayListOf(
                Today,
                Ago(this, isFiscal, range),
                Ahead(this, isFiscal, range)
            )
        } else {
            arrayListOf(
                Today,
                Current(this, isFiscal),
                Ago(this, isFiscal, range),
                Ahead(this, isFiscal, range)
            )
        }
    }

    /**
     * Evaluates runtimeName in the root context on each call, without caching.
     */
    fun jsValue() = V8Runtime.getObject(JSRuntime.getRootContext(), runtimeName)

    /**
     * Lower-casing with Locale.US keeps matching independent of the device locale. Input must
     * already be lower case, so "Year" throws.
     */
    companion object {
        /**
         * Looks for a time grain type by its name
         *
         * @param name time grain type in lower case
         *
         * @return time grain type
         *
         * @exception IllegalArgumentException if no time grain type with this name exists
         */
        fun fromName(name: String) = values()
            .find { it.name.lowercase(Locale.US) == name }
            ?: throw IllegalArgumentException("Time grain type: $name does not exist")
    }
}
