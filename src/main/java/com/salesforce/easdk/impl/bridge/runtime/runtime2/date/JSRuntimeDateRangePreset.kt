package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import datefilter.DateItem
import app.scripting.JsValue

/**
 * Represents DateRangePreset class in JavaScript runtime
 * The class is immutable
 */
class JSRuntimeDateRangePreset(private val jsValue: JsValue) : DateItem {

    /**
     * Read from the runtime on first access and cached, relying on the class being immutable.
     */
    val label: String by lazy { jsValue.callMethod("getLabel").toString() }
    val dateRange: JSRuntimeRelativeDateRange by lazy {
        JSRuntimeRelativeDateRange(jsValue.callMethod("getDateRange"))
    }
}
