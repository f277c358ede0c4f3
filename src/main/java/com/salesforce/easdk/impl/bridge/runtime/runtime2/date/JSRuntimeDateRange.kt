/*
 * Wraps a DateRange object of the JavaScript runtime, built from two optional DateOnly ends whose
 * boundaries and open-ended flags are read back lazily and cached. Equality goes through the base
 * class isEqual check.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import app.scripting.JsValue
import app.scripting.V8Runtime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime

/**
 * Represents DateRange class in JavaScript runtime
 * The class is immutable
 */
class JSRuntimeDateRange(jsValue: JsValue) : JSRuntimeAbstractDateRange(jsValue) {

    constructor(
        fromDateOnly: JSRuntimeDateOnly?,
        toDateOnly: JSRuntimeDateOnly?
    ) : this(
        JSRuntime.getRootContext().run {
            // The script refers to the ends by these property names, so their raw values are set
            // on the root context before it runs.
            setProperty(fromDateOnly?.jsValue?.raw, FROM_DATE)
            setProperty(toDateOnly?.jsValue?.raw, TO_DATE)
            try {
                // A null end is written as the literal null, so a range with no start evaluates
                // DateRange(null, toDate).
                V8Runtime.getObject(
                    this,
                    "new window.MobileExport.DateRange(${if (fromDateOnly == null) NULL else FROM_DATE}, ${if (toDateOnly == null) NULL else TO_DATE})"
                )
            } finally {
                // Runs even when the script throws, so the root context keeps no reference to
                // either end.
                setProperty(null, FROM_DATE)
                setProperty(null, TO_DATE)
            }
        }
    )

    val fromDate: JSRuntimeDateOnly by lazy { JSRuntimeDateOnly(jsValue.callMethod("getFromDate")) }
    val toDate: JSRuntimeDateOnly by lazy { JSRuntimeDateOnly(jsValue.callMethod("getToDate")) }
    val isOpenEndedFrom: Boolean by lazy { jsValue.callMethod("isOpenEndedFrom").isTrue() }
    val isOpenEndedTo: Boolean by lazy { jsValue.callMethod("isOpenEndedTo").isTrue() }

    companion object {
        private const val FROM_DATE = "fromDate"
        private const val TO_DATE = "toDate"
        private const val NULL = "null"
    }

    override fun equals(other: Any?) = (other is JSRuntimeDateRange) && other.isEqual(this)

    override fun hashCode(): Int = hash.hashCode()
}
