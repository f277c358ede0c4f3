package com.salesforce.easdk.impl.bridge.runtime.runtime2.ajax

import android.net.Uri

/**
 * A request that a script asks for: method, path, query parameters, headers and body.
 */
class JSRuntimeAjaxRequest(
    val method: String,
    val path: String,
    val queryParams: Map<String, String> = emptyMap(),
    val headers: Map<String, String> = emptyMap(),
    val body: String = "",
) {
    /** The path with the query parameters escaped onto it. */
    val queryParamEncodedPath: String
        get() = Uri.Builder().encodedPath(path).apply {
            queryParams.forEach { (key, value) -> appendQueryParameter(key, value) }
        }.build().toString()
}
