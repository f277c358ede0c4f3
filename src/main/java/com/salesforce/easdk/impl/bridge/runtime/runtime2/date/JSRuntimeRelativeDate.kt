/*
 * Wraps a RelativeDate object of the JavaScript runtime, a grain with a signed offset and a fiscal
 * flag, and converts it into the RelativeDateGrainValue used for selection. Properties are read
 * lazily and cached, and equality goes through the base class isEqual check.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import app.scripting.JsValue
import app.scripting.V8Runtime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime

/**
 * Represents RelativeDate class in JavaScript runtime
 * The class is immutable
 */
class JSRuntimeRelativeDate(jsValue: JsValue) : JSRuntimeAbstractDate(jsValue) {

    constructor(grain: JSRuntimeDateTimeGrain, offset: Int, isFiscal: Boolean) :
            this(
                JSRuntime.getRootContext().run {
                    // Throws IllegalArgumentException for a fiscal DAY before any script runs;
                    // MONTH, -3, false evaluates
                    // RelativeDate(window.MobileExport.DateTimeGrain.MONTH,-3,false).
                    require(!isFiscal || grain.supportFiscal) { "${grain.runtimeName} does not support fiscal type" }
                    V8Runtime.getObject(
                        this,
                        "new window.MobileExport.RelativeDate(${grain.runtimeName},$offset,$isFiscal)"
                    )
                }
            )

    val grain: JSRuntimeDateTimeGrain by lazy {
        // The moment key must equal an enum name in lower case, otherwise fromName throws
        // IllegalArgumentException.
        JSRuntimeDateTimeGrain.fromName(
            jsValue.callMethod("getGrain").callMethod("getMomentKey").toString()
        )
    }
    val offset: Int by lazy { jsValue.callMethod("getOffset").asInt() }
    val toRelativeDateGrainValue: RelativeDateGrainValue by lazy {
        // Positive offsets map to Ahead, negative ones to Ago with the magnitude, so -3 becomes
        // Ago of 3, and zero gives Today for DAY or Current for other grains.
        when {
            offset > 0 -> Ahead(grain, isFiscal, offset)
            offset < 0 -> Ago(grain, isFiscal, -offset)
            grain == JSRuntimeDateTimeGrain.DAY -> Today
            else -> Current(grain, isFiscal)
        }
    }
    val isFiscal: Boolean by lazy { jsValue.callMethod("isFiscal").isTrue() }

    override fun equals(other: Any?) = (other is JSRuntimeRelativeDate) && other.isEqual(this)

    override fun hashCode(): Int = hash.hashCode()

    companion object {
        /** The date's grain value, as the merged lazy-value dispatch (ActionDispatcher kind 3) reads it. */
        @JvmStatic
        fun toLocalDate(date: JSRuntimeRelativeDate): RelativeDateGrainValue = date.toRelativeDateGrainValue
    }
}
