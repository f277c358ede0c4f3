/*
 * Sends a request synchronously through RequestSender's provider and, on a failed response, throws
 * the mapped API error or a generic ApiException.
 */
package app.api

import app.page.RequestSender
import errors.ApiErrors
import com.salesforce.easdk.impl.network.ApiException

suspend fun sendRequestCoroutine(request: ApiRequest) {
  val scopeProvider = RequestSender.scopeProvider
  val apiResponse = scopeProvider.sendSync(request)

  if (!apiResponse.isSuccessful) {
    throw ApiErrors.fromResponse(apiResponse) ?: ApiException(
      "Api request failed, " + request.path,
      apiResponse.statusCode.toString()
    )
  }
}
