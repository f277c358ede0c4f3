package com.salesforce.easdk.impl.bridge.runtime.runtime2.ajax

import android.support.v4.media.session.a_2
import app.page.RequestSender
import app.scripting.JsValue
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate
import com.salesforce.easdk.impl.network.ApiRequests
import java.io.IOException

/**
 * Sends a script's request to the server off the script thread, then hands the response text to
 * [onSuccess], or the error text to [onError]. The [queryListener] hears when the query starts and
 * how it ended, under the query id the request carries and its path.
 */
class JSRuntimeAjaxRequestRunnable(
    private val request: JSRuntimeAjaxRequest,
    private val onSuccess: JsValue,
    private val onError: JsValue,
    private val queryListener: JSRuntimeMobileDelegate.QueryListener?
) : Runnable {

    override fun run() = performRequest(this)

    companion object {
        private const val QUERY_ID = "queryId"

        @JvmStatic
        fun performRequest(runnable: JSRuntimeAjaxRequestRunnable) = with(runnable) {
            val apiRequest = ApiRequests.getInstance().makeAjaxQueryRequest(request)
            val queryId = apiRequest.headers[QUERY_ID].orEmpty()
            queryListener?.onQueryWillRun(queryId, request.path)
            val success = try {
                val response = RequestSender.scopeProvider.sendSync(apiRequest)
                val text = response.body?.bufferedReader()?.use { it.readText() }.orEmpty()
                if (response.isSuccessful) onSuccess.invokeFunction(text) else onError.invokeFunction(text)
                response.isSuccessful
            } catch (e: IOException) {
                a_2.t(runnable, "performRequest", "Request failed: ${request.path}", e)
                onError.invokeFunction(e.message.orEmpty())
                false
            }
            queryListener?.onQueryFinished(queryId, request.path, success)
        }
    }
}
