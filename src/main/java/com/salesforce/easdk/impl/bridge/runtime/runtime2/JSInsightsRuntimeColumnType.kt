/*
 * Lists the column kinds and maps each to its JS value, read from
 * window.MobileExport.ResultsMetadataColumnType by constant name, except All, which takes a
 * separate route.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import com.bumptech.glide.c_2
import app.scripting.JsValue

enum class JSInsightsRuntimeColumnType {
    MEASURE, DIMENSION, BOOLEAN, DATE, CURRENCY, PERCENT, All;

    private val columnTypePath = "window.MobileExport.ResultsMetadataColumnType."

    fun jsValue(): JsValue = when (this) {
        All -> c_2.y(JSRuntime.getRootContext())
        else -> JSRuntime.getRootContext().getObject(columnTypePath + this.name)
    }
}
