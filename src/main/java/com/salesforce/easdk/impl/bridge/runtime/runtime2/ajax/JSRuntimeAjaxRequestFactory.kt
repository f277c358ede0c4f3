package com.salesforce.easdk.impl.bridge.runtime.runtime2.ajax

import app.scripting.JsValue
import app.scripting.JsonMapper

/**
 * Builds the request that a script asks for through JSRuntimeMobileDelegate.makeRequest. [path]
 * names an API path of the server ("/services/data/..."); the script object [params] may hold
 * "method" (GET when absent), "queryParams" and "headers" (maps of text) and "body" (text, or an
 * object sent as its JSON). Any other path is not supported and gives null.
 */
object JSRuntimeAjaxRequestFactory {
    private const val API_PATH = "services/data/"

    @JvmStatic
    fun from(path: String, params: JsValue): JSRuntimeAjaxRequest? {
        val apiPath = path.removePrefix("/")
        if (!apiPath.startsWith(API_PATH)) return null
        val options = params.asMap()
        val body = options["body"]
        return JSRuntimeAjaxRequest(
            method = (options["method"] as? String)?.uppercase() ?: "GET",
            path = apiPath,
            queryParams = textMap(options["queryParams"]),
            headers = textMap(options["headers"]),
            body = when (body) {
                null -> ""
                is String -> body
                else -> JsonMapper.mapper.writeValueAsString(body)
            }
        )
    }

    private fun textMap(value: Any?): Map<String, String> =
        (value as? Map<*, *>)?.entries?.filter { it.value != null }
            ?.associate { it.key.toString() to it.value.toString() } ?: emptyMap()
}
