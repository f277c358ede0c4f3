package com.salesforce.easdk.impl.bridge.runtime.runtime2.message

import app.scripting.JsValue
import com.bumptech.glide.c_2
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime

class JSRuntimeSelectionMessage(value: JsValue?) : JSRuntimeDataMessage(value ?: c_2.y(JSRuntime.rootContext)) {
    /**
     * Null when the operator cannot be resolved or reading it throws.
     */
    val filterOperator: FilterOperator? by lazy { FilterOperator.fromJSValue(jsValue.callMethod("getFilterOperator")) }
}
