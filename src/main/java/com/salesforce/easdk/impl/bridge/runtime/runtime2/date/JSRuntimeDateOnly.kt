/*
 * Wraps a DateOnly object of the JavaScript runtime and reads its fields lazily, each through one
 * cached method call. The year/month/day constructor turns its arguments into UTC millis and hands
 * them to the millis constructor, which evaluates the script in the root context.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import app.scripting.JsValue
import app.scripting.V8Runtime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import java.util.Calendar
import java.util.TimeZone

/**
 * Represents DateOnly class in JavaScript runtime
 * The class is immutable
 */
class JSRuntimeDateOnly(jsValue: JsValue) : JSRuntimeAbstractDate(jsValue) {

    constructor(epochMillis: Long) :
            this(JSRuntime.getRootContext().run {
                V8Runtime.getObject(this, "new window.MobileExport.DateOnly($epochMillis)")
            })

    // Builds the UTC midnight millis of the given date
    constructor(year: Int, month: Int, day: Int) : this(
        Calendar.getInstance(TimeZone.getTimeZone("UTC")).run {
            // Drops the current time of day so only UTC midnight remains; month uses Calendar
            // numbering, where 0 is January.
            clear()
            set(year, month, day)
            timeInMillis
        }
    )

    /**
     * Falls back to 0 when the script returns anything other than a number.
     */
    val epochMillis: Long by lazy { (jsValue.callMethod("getEpochMillis").raw as? Number)?.toLong() ?: 0 }
    val year: Int by lazy { jsValue.callMethod("getYear").asInt() }
    val month: Int by lazy { jsValue.callMethod("getMonth").asInt() }
    val day: Int by lazy { jsValue.callMethod("getDate").asInt() }

    override fun equals(other: Any?) =
        other is JSRuntimeDateOnly && other.hash == hash

    override fun hashCode(): Int = epochMillis.toInt()

    override fun isEqual(otherDate: JSRuntimeAbstractDate) =
        otherDate is JSRuntimeDateOnly && epochMillis == otherDate.epochMillis
}
