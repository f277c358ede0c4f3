/*
 * Gives typed access to a JS table result by wrapping its metadata member and its result member
 * separately.
 */
package com.salesforce.easdk.impl.bridge.runtime

import app.scripting.JsValue
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultData
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeResultsMetadata

interface ProcessedTableResults {
    val resultsMetadata: JSRuntimeResultsMetadata
    val resultData: JSRuntimeResultData

    @Suppress("unused")
    class Impl private constructor(
        override val resultsMetadata: JSRuntimeResultsMetadata,
        override val resultData: JSRuntimeResultData
    ) : ProcessedTableResults {

        /**
         * This is the only way to build Impl, since the primary constructor is private; each
         * member of jsValue goes to its own typed wrapper.
         */
        constructor(jsValue: JsValue) : this(
            JSRuntimeResultsMetadata(jsValue.get("metadata")),
            JSRuntimeResultData(jsValue.get("result"))
        )
    }
}
