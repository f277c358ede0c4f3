/*
 * Fetches the describe data for one report by id and maps the JSON body to OAReportDescribe. The
 * path is the fixed versioned base plus the id and "describe" as separate segments. The blocking
 * send runs on the IO dispatcher. A failed status throws the error from ApiErrors, or an
 * ApiException with the status code when that gives null.
 */
package com.salesforce.easdk.impl.network

import app.api.ApiRequest
import app.api.HttpMethod
import app.page.RequestSender
import app.scripting.JsonMapper
import errors.ApiErrors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.net.Uri
import com.fasterxml.jackson.core.type.TypeReference
import com.salesforce.easdk.impl.network.model.OAReportDescribe

object WaveClientOAReportsApiMixin : OAReportsApi {

    private const val oaReportsPath = "services/data/v64.0/analytics/reports"

    /**
     * appendEncodedPath keeps the base's slashes as separators, while the later appendPath calls
     * encode the id as one segment.
     */
    private fun getOaReportsApiUriBuilder(): Uri.Builder {
        return Uri.Builder()
            .appendEncodedPath(oaReportsPath)
    }

    override suspend fun getReportDescribe(id: String): OAReportDescribe {
        val request = ApiRequest(
            method = HttpMethod.GET,
            path = getOaReportsApiUriBuilder().appendPath(id).appendPath("describe").toString(),
        )
        return withContext(Dispatchers.IO) {
            val response =
                RequestSender.scopeProvider.sendSync(request)
            if (response.isSuccessful) {
                JsonMapper.mapper.readValue(
                    response.body,
                    object : TypeReference<OAReportDescribe>() {},
                )
                    ?: throw NullPointerException(
                        "Unable to parse response, ${request.path}",
                    )
            } else {
                throw ApiErrors.fromResponse(response) ?: ApiException(
                    message = "Api request failed, ${request.path}",
                    errorCode = response.statusCode.toString(),
                )
            }
        }
    }
}
