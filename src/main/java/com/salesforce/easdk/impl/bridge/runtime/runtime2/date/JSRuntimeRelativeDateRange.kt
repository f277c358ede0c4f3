/*
 * Wraps a JavaScript relative date range and reads its parts by calling methods on it. The from
 * and to dates and the fiscal flag are fetched on first access and then cached, while grain and
 * grainName call into JavaScript on every read. A range is built either around an existing value
 * or from two relative dates, which creates a new range object by script in the root runtime.
 * hashCode uses the same hash that keys the preset label lookup.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import app.scripting.JsValue
import app.scripting.V8Runtime

class JSRuntimeRelativeDateRange : JSRuntimeAbstractDateRange {
    val fromDate: JSRuntimeRelativeDate by lazy { fromDateOf(jsValue) }
    val toDate: JSRuntimeRelativeDate by lazy { toDateOf(jsValue) }

    val grain: JSRuntimeDateTimeGrain
        get() = JSRuntimeDateTimeGrain.fromName(grainName)
    /**
     * Each read calls getGrain and then getMomentKey, and grain converts that key by name.
     */
    val grainName: String
        get() = jsValue.callMethod("getGrain").callMethod("getMomentKey").toString()
    val isFiscal: Boolean by lazy { isFiscalOf(jsValue) }

    // A known preset label takes precedence over the generic localized text.
    override val toLocalizedString: String by lazy {
        DateRuntimeHelper.presetLabelMap[hash] ?: super.toLocalizedString
    }

    override fun equals(other: Any?): Boolean {
        return other is JSRuntimeRelativeDateRange && other.isEqual(this)
    }

    override fun hashCode(): Int {
        return hash.hashCode()
    }

    constructor(jsValue: JsValue) : super(jsValue)
    /**
     * Creates a new JavaScript range from the two dates' raw values before delegating to the
     * primary constructor.
     */
    constructor(fromDate: JSRuntimeRelativeDate, toDate: JSRuntimeRelativeDate) : this(buildRangeJsValue(fromDate, toDate))

    companion object {
        private const val SCRIPT = "new window.MobileExport.RelativeDateRange(fromDate, toDate)"
        private const val FROM_DATE = "fromDate"
        private const val TO_DATE = "toDate"

        private fun fromDateOf(jsValue: JsValue): JSRuntimeRelativeDate {
            return JSRuntimeRelativeDate(jsValue.callMethod("getFromDate"))
        }

        private fun toDateOf(jsValue: JsValue): JSRuntimeRelativeDate {
            return JSRuntimeRelativeDate(jsValue.callMethod("getToDate"))
        }

        private fun isFiscalOf(jsValue: JsValue): Boolean {
            return jsValue.callMethod("isFiscal").isTrue()
        }

        // Exposes both dates as globals only for the duration of the script evaluation.
        private fun buildRangeJsValue(fromDate: JSRuntimeRelativeDate, toDate: JSRuntimeRelativeDate): JsValue {
            val v8Runtime: V8Runtime = JSRuntime.getRootContext()
            v8Runtime.setProperty(fromDate.jsValue.raw, FROM_DATE)
            v8Runtime.setProperty(toDate.jsValue.raw, TO_DATE)
            // The script reads fromDate and toDate by name, so both must be set before this runs;
            // the removal after it happens only when evaluation returns normally.
            val jsValue = v8Runtime.getObject(SCRIPT)
            v8Runtime.removeKeys(FROM_DATE, TO_DATE)
            return jsValue
        }
    }
}
