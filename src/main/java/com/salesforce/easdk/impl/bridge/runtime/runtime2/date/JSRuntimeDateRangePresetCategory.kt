package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import datefilter.DateItem
import app.scripting.JsValue
import app.scripting.JsValueWrapper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime

/**
 * Represents DateRangePresetCategory class in JavaScript runtime
 * The class is immutable
 */
class JSRuntimeDateRangePresetCategory(private val jsValue: JsValue) : DateItem {

    val label: String by lazy { jsValue.callMethod("getLabel").toString() }

    /**
     * Unlike label, this is read again from the runtime on every call. Each element is wrapped
     * against the root context first.
     */
    fun presets(): List<JSRuntimeDateRangePreset> = jsValue.callMethod("getPresets").toObjectList()
        .asSequence()
        .map { JsValueWrapper.wrap(JSRuntime.getRootContext(), it) }
        .map { JSRuntimeDateRangePreset(it) }
        .toList()

    companion object {
        /** The category's label, as the merged lazy-value dispatch (ActionDispatcher kind 2) reads it. */
        @JvmStatic
        fun label(category: JSRuntimeDateRangePresetCategory): String = category.label
    }
}
