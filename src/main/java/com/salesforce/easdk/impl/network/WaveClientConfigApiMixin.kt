/*
 * Fetches the analytics UI configuration with a GET request on the IO dispatcher and parses the
 * JSON body into UIConfig. Any failure is passed to a_2.x with its message, and the method then
 * returns null instead of throwing.
 */
package com.salesforce.easdk.impl.network

import app.page.RequestSender
import app.api.ApiRequest
import app.api.HttpMethod
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.scripting.JsonMapper
import android.support.v4.media.session.a_2
import com.fasterxml.jackson.core.type.TypeReference
import com.salesforce.easdk.impl.data.UIConfig
import errors.ApiErrors

object WaveClientConfigApiMixin : ConfigApi {
    override suspend fun getUIConfig(): UIConfig? {
        return try {
            val request = ApiRequest(HttpMethod.GET, "services/data/v64.0/analytics/config/ui", ApiRequests.CHATTER_ENCODING_HEADER_MAP)
            withContext(Dispatchers.IO) {
                val response = RequestSender.scopeProvider.sendSync(request)
                // A non-success status throws the parsed API error, or an ApiException with the
                // path and status code if none is built; the catch below turns either into null.
                if (!response.isSuccessful) {
                    throw ApiErrors.fromResponse(response)
                        ?: ApiException("Api request failed, ${request.path}", response.statusCode.toString())
                }
                JsonMapper.mapper.readValue(response.body, object : TypeReference<UIConfig>() {})
                    ?: throw NullPointerException("Unable to parse response, ${request.path}")
            }
        } catch (e: Throwable) {
            // Catching Throwable means network, status, parse and cancellation errors all end here
            // and yield null.
            a_2.x(this, "getUIConfig", e.message, null)
            null
        }
    }
}
