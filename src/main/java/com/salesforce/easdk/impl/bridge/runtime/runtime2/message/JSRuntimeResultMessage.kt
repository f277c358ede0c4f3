/*
 * Result message whose null input is replaced by c_2.y on the root context before it reaches the
 * base class; it adds error state and query details read from getQueryInfo.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.message

import app.scripting.JsValue
import com.bumptech.glide.c_2
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime

class JSRuntimeResultMessage(value: JsValue?) : JSRuntimeDataMessage(value ?: c_2.y(JSRuntime.rootContext)) {

    val isError: Boolean by lazy { jsValue.callMethod("isError").isTrue }

    private val queryInfo: JsValue by lazy { jsValue.callMethod("getQueryInfo") }

    /**
     * queryInfo is fetched once and shared with finalQuery; this takes the first entry of its
     * extendedMetadatas.
     */
    val extendedMetadata: JsValue by lazy { queryInfo["extendedMetadatas"][0] }

    val finalQuery: JsValue
            by lazy {
                queryInfo["finalQuery"]
            }
}
