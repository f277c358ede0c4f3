/*
 * Selection message that, like the result message, swaps a null input for c_2.y on the root
 * context, and adds the selection's filter operator.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.message

import app.scripting.JsValue
import com.bumptech.glide.c_2
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime

class JSRuntimeSelectionMessage(value: JsValue?) : JSRuntimeDataMessage(value ?: c_2.y(JSRuntime.rootContext)) {
    /**
     * Resolved once on first access; it is null when the runtime's operator matches no enum value
     * or reading it throws.
     */
    val filterOperator: FilterOperator? by lazy { buildPayload(this) }

    companion object {
        /** The operator of [message]'s selection, as the runtime gives it. */
        @JvmStatic
        fun buildPayload(message: JSRuntimeSelectionMessage): FilterOperator? =
            FilterOperator.fromJSValue(message.jsValue.callMethod("getFilterOperator"))
    }
}
