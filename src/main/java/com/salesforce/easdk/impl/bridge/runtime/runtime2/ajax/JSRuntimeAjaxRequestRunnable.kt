package com.salesforce.easdk.impl.bridge.runtime.runtime2.ajax

import app.api.ApiRequest
import app.api.HttpMethod
import app.api.HttpResponse
import app.page.RequestSender
import app.scripting.JsValue
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate

/**
 * Sends a script's request as the signed-in user and hands the response text to the script's
 * onSuccess, or the failure to its onError. The query listener is told when the request starts
 * and when it is done (named by its path).
 */
class JSRuntimeAjaxRequestRunnable(
    val request: JSRuntimeAjaxRequest,
    val onSuccess: JsValue,
    val onError: JsValue,
    val queryListener: JSRuntimeMobileDelegate.QueryListener?,
) : Runnable {

    override fun run() {
        val queryId = AjaxPerfHelper.getQueryIdForPerf()
        queryListener?.onQueryWillRun(queryId, request.path)
        var success = false
        try {
            val response = performRequest(this)
            val body = response.body?.bufferedReader()?.use { it.readText() }.orEmpty()
            success = response.isSuccessful
            if (success) {
                onSuccess.invokeFunction(body)
            } else {
                val status = response.statusCode
                onError.invokeFunction(body.ifEmpty { "Request failed, status $status: ${request.path}" })
            }
        } catch (e: Exception) {
            if (!success) onError.invokeFunction("Request failed: ${e.message ?: e}")
        } finally {
            queryListener?.onQueryFinished(queryId, request.path, success)
        }
    }

    companion object {
        /** Sends the runnable's request and waits for the response. */
        @JvmStatic
        fun performRequest(runnable: JSRuntimeAjaxRequestRunnable): HttpResponse = with(runnable.request) {
            RequestSender.scopeProvider.sendSync(
                ApiRequest(HttpMethod.valueOfIgnoreCase(method), queryParamEncodedPath, headers, body)
            )
        }
    }
}
