package com.salesforce.easdk.impl.network

import app.api.ApiRequest
import app.api.HttpMethod
import app.api.sendRequestCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object WaveClientLensApiMixin : LensApi {
    /**
     * Updates append the lens id to this base without encoding, e.g.
     * services/data/v64.0/wave/lenses/abc.
     */
    private const val lensPath = "services/data/v64.0/wave/lenses"

    override suspend fun createLens(requestBody: String) {
        // The body string is sent as given, with the same encoding header map used by both calls.
        val request = ApiRequest(
            HttpMethod.POST,
            lensPath,
            headers = ApiRequests.CHATTER_ENCODING_HEADER_MAP,
            jsonBody = requestBody
        )

        // Sends the request on the IO dispatcher; the result is discarded
        withContext(Dispatchers.IO) { sendRequestCoroutine(request) }
    }

    override suspend fun updateLens(lensId: String, requestBody: String) {
        val request = ApiRequest(
            HttpMethod.PATCH,
            "$lensPath/$lensId",
            headers = ApiRequests.CHATTER_ENCODING_HEADER_MAP,
            jsonBody = requestBody
        )

        // Sends the request on the IO dispatcher; the result is discarded
        withContext(Dispatchers.IO) { sendRequestCoroutine(request) }
    }
}
