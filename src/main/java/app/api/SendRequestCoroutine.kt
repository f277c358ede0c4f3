package app.api

import sdk.bootstrap.AnalyticsSdk
import app.toast.ToastUtils
import com.salesforce.easdk.impl.network.ApiException

suspend fun sendRequestCoroutine(request: ApiRequest) {
  val scopeProvider = AnalyticsSdk.instance.scopeProvider
  val apiResponse = scopeProvider.sendSync(request)

  if (!apiResponse.isSuccessful) {
    // The exception built from the response is preferred; when that is null, a generic one
    // carrying the request path and the HTTP status code is thrown.
    throw ToastUtils.toApiException(apiResponse) ?: ApiException(
      "Api request failed, " + request.path,
      apiResponse.statusCode.toString()
    )
  }
}
