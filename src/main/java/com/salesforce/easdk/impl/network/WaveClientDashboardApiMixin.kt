/*
 * Builds and sends REST requests for dashboards and their saved views, and hands the parsed
 * results to suspending callers. Each public operation builds its request either inline or through
 * one of the make...Request helpers. It then runs the same steps on Dispatchers.IO: send
 * synchronously through AnalyticsSdk.instance.networkClient, turn any unsuccessful response into
 * an exception, and read the body with JsonMapper.mapper. Every URL starts from
 * dashboardUriBuilder, which returns a fresh builder on each access, so path segments never carry
 * over between calls. Create and edit requests carry a payload built from the key constants below,
 * with the caller's state string parsed into a tree rather than sent as plain text.
 */
package com.salesforce.easdk.impl.network

import app.api.ApiRequest
import app.api.HttpMethod
import app.scripting.JsonMapper
import com.salesforce.easdk.impl.data.DashboardBundle
import com.salesforce.easdk.impl.data.InitialWelbeFen
import com.salesforce.easdk.impl.data.SavedView
import com.salesforce.easdk.impl.data.SavedViewList
import com.salesforce.easdk.impl.network.model.DashboardListResponse
import android.net.Uri
import com.bumptech.glide.d_2
import com.fasterxml.jackson.core.type.TypeReference
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import sdk.bootstrap.AnalyticsSdk
import errors.ApiErrors

/**
 * Implementation of [DashboardApi].
 */
internal object WaveClientDashboardApiMixin : DashboardApi {

    /**
     * Keys and values for a dashboard saved view payload.
     */
    private const val SAVED_VIEWS = "welbeFen"
    /**
     * Values for the TYPE key. USER marks views built by the create and edit helpers, which also
     * carry a label and an initial flag. SHARED marks views built for sharing, which carry
     * neither.
     */
    private const val USER = "User"
    private const val SHARED = "Shared"
    private const val LABEL = "label"
    private const val IS_INITIAL = "isInitial"
    private const val PAGE_ID = "pageId"
    private const val STATE = "state"
    private const val TYPE = "type"

    /**
     * Dashboard path.
     */
    private val dashboardUriBuilder: Uri.Builder
        get() = Uri.Builder().appendEncodedPath("services/data/v64.0/wave/dashboards")

    /**
     * The request, including parsing of state, is built on the caller's dispatcher. Only the send
     * and the response parsing run on IO.
     */
    override suspend fun createSavedView(dashboardId: String, label: String, isInitial: Boolean, pageId: String, state: String): SavedView {
        val apiRequest = makeCreateSavedViewRequest(dashboardId, label, isInitial, pageId, state)
        // Sends the request on the IO dispatcher and parses the JSON body of a successful response.
        val createSavedViewResult = withContext(Dispatchers.IO) {
            // sendSync waits for the response on the current thread, which is why every call to it
            // sits inside withContext(Dispatchers.IO).
            val response = AnalyticsSdk.instance.networkClient.sendSync(apiRequest)
            if (!response.isSuccessful) {
                // ApiErrors.fromResponse may map the response to a specific error. When it returns
                // null, the fallback ApiException carries the request path and the status code as
                // a string, e.g. a 404 gives "404".
                throw ApiErrors.fromResponse(response)
                    ?: ApiException("Api request failed, " + apiRequest.path, response.statusCode.toString())
            }
            // A body that reads as JSON null gives null here. That null is turned into a
            // NullPointerException naming the path, so the method never returns a missing result.
            JsonMapper.mapper.readValue(response.body, object : TypeReference<Map<String, Any>>() {})
                ?: throw NullPointerException("Unable to parse response, " + apiRequest.path)
        }
        // SavedView is built from the raw key/value map of the response rather than deserialized
        // directly.
        return SavedView(createSavedViewResult)
    }

    /**
     * Same flow as createSavedView, but the payload holds only type Shared, pageId and state. No
     * label or initial flag is sent.
     */
    override suspend fun createSavedViewForSharing(dashboardId: String, pageId: String, state: String): SavedView {
        val apiRequest = makeCreateSavedViewForSharingRequest(dashboardId, pageId, state)
        val createSavedViewForSharingResult = withContext(Dispatchers.IO) {
            val response = AnalyticsSdk.instance.networkClient.sendSync(apiRequest)
            if (!response.isSuccessful) {
                throw ApiErrors.fromResponse(response)
                    ?: ApiException("Api request failed, " + apiRequest.path, response.statusCode.toString())
            }
            JsonMapper.mapper.readValue(response.body, object : TypeReference<Map<String, Any>>() {})
                ?: throw NullPointerException("Unable to parse response, " + apiRequest.path)
        }

        return SavedView(createSavedViewForSharingResult)
    }

    /**
     * Only the success check is made. The response body is never read, so any successful status
     * completes normally.
     */
    override suspend fun deleteSavedView(dashboardId: String, savedViewId: String) {
        val apiRequest = makeDeleteSavedViewRequest(dashboardId, savedViewId)

        withContext(Dispatchers.IO) {
            val response = AnalyticsSdk.instance.networkClient.sendSync(apiRequest)
            if (!response.isSuccessful) {
                throw ApiErrors.fromResponse(response)
                    ?: ApiException("Api request failed, " + apiRequest.path, response.statusCode.toString())
            }
        }
    }

    /**
     * An empty pageId or state is left out of the PATCH payload (see makeEditSavedViewRequest). A
     * call with both empty sends only type, label and isInitial.
     */
    override suspend fun editSavedView(dashboardId: String, savedViewId: String, label: String, isInitial: Boolean, pageId: String, state: String): SavedView {
        val apiRequest = makeEditSavedViewRequest(dashboardId, savedViewId, label, isInitial, pageId, state)
        val editSavedViewResult = withContext(Dispatchers.IO) {
            val response = AnalyticsSdk.instance.networkClient.sendSync(apiRequest)
            if (!response.isSuccessful) {
                throw ApiErrors.fromResponse(response)
                    ?: ApiException("Api request failed, " + apiRequest.path, response.statusCode.toString())
            }
            JsonMapper.mapper.readValue(response.body, object : TypeReference<Map<String, Any>>() {})
                ?: throw NullPointerException("Unable to parse response, " + apiRequest.path)
        }
        return SavedView(editSavedViewResult)
    }

    /**
     * Unlike the other reads, headers come from ApiRequests.addCustomHeader using both flags
     * instead of the fixed CHATTER_ENCODING_HEADER_MAP. The body is deserialized straight into
     * DashboardBundle.
     */
    override suspend fun getDashboardBundle(dashboardId: String, forceNetwork: Boolean, allowLimitedAssetAccess: Boolean): DashboardBundle {
        // For dashboardId "abc" the path ends in "wave/dashboards/abc/bundle/fast".
        // appendEncodedPath does not escape its input, so the id is inserted exactly as given.
        val uriBuilder = dashboardUriBuilder.appendEncodedPath(dashboardId).appendEncodedPath("bundle").appendEncodedPath("fast")
        val customHeaders = ApiRequests.addCustomHeader(forceNetwork, allowLimitedAssetAccess)
        val request = ApiRequest(HttpMethod.GET, uriBuilder.build().toString(), customHeaders)
        return withContext(Dispatchers.IO) {
            val response = AnalyticsSdk.instance.networkClient.sendSync(request)
            if (!response.isSuccessful) {
                throw ApiErrors.fromResponse(response)
                    ?: ApiException("Api request failed, " + request.path, response.statusCode.toString())
            }
            JsonMapper.mapper.readValue(response.body, object : TypeReference<DashboardBundle>() {})
                ?: throw NullPointerException("Unable to parse response, " + request.path)
        }
    }

    /**
     * Reads "dashboards/<dashboardId>/welbeFen/initial" and deserializes the body as
     * InitialWelbeFen.
     */
    override suspend fun getInitialSavedView(dashboardId: String): InitialWelbeFen {
        val uriBuilder = dashboardUriBuilder.appendEncodedPath(dashboardId).appendEncodedPath(SAVED_VIEWS).appendEncodedPath("initial")
        val request = ApiRequest(HttpMethod.GET, uriBuilder.build().toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP)
        return withContext(Dispatchers.IO) {
            val response = AnalyticsSdk.instance.networkClient.sendSync(request)
            if (!response.isSuccessful) {
                throw ApiErrors.fromResponse(response)
                    ?: ApiException("Api request failed, " + request.path, response.statusCode.toString())
            }
            JsonMapper.mapper.readValue(response.body, object : TypeReference<InitialWelbeFen>() {})
                ?: throw NullPointerException("Unable to parse response, " + request.path)
        }
    }

    /**
     * There is no dashboard id segment here. The URL is the dashboards path plus a templateApiName
     * query parameter, whose value appendQueryParameter encodes.
     */
    override suspend fun getElsaLorDashboards(): DashboardListResponse {
        val uriBuilder = dashboardUriBuilder.appendQueryParameter("templateApiName", "sfdc_internal__RevenueInsights")
        val request = ApiRequest(HttpMethod.GET, uriBuilder.build().toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP)
        return withContext(Dispatchers.IO) {
            val response = AnalyticsSdk.instance.networkClient.sendSync(request)
            if (!response.isSuccessful) {
                throw ApiErrors.fromResponse(response)
                    ?: ApiException("Api request failed, " + request.path, response.statusCode.toString())
            }
            JsonMapper.mapper.readValue(response.body, object : TypeReference<DashboardListResponse>() {})
                ?: throw NullPointerException("Unable to parse response, " + request.path)
        }
    }

    /**
     * Returns the untyped map for one view at "dashboards/<dashboardId>/welbeFen/<savedViewId>"
     * instead of wrapping it in SavedView as the create and edit calls do.
     */
    override suspend fun getSavedView(dashboardId: String, savedViewId: String): Map<String,Any> {
        val uriBuilder = dashboardUriBuilder.appendEncodedPath(dashboardId).appendEncodedPath(SAVED_VIEWS).appendEncodedPath(savedViewId)
        val request = ApiRequest(HttpMethod.GET, uriBuilder.build().toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP)
        return withContext(Dispatchers.IO) {
            val response = AnalyticsSdk.instance.networkClient.sendSync(request)
            if (!response.isSuccessful) {
                throw ApiErrors.fromResponse(response)
                    ?: ApiException("Api request failed, " + request.path, response.statusCode.toString())
            }
            JsonMapper.mapper.readValue(response.body, object : TypeReference<Map<String, Any>>() {})
                ?: throw NullPointerException("Unable to parse response, " + request.path)
        }
    }

    override suspend fun getWelbeFen(dashboardId: String): SavedViewList {
        // For dashboardId "abc" the URL ends in "dashboards/abc/welbeFen?type=User", and the body
        // is read as SavedViewList.
        val uriBuilder = dashboardUriBuilder.appendEncodedPath(dashboardId).appendEncodedPath(SAVED_VIEWS).appendQueryParameter(TYPE, "User")
        val request = ApiRequest(HttpMethod.GET, uriBuilder.build().toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP)
        return withContext(Dispatchers.IO) {
            val response = AnalyticsSdk.instance.networkClient.sendSync(request)
            if (!response.isSuccessful) {
                throw ApiErrors.fromResponse(response)
                    ?: ApiException("Api request failed, " + request.path, response.statusCode.toString())
            }
            JsonMapper.mapper.readValue(response.body, object : TypeReference<SavedViewList>() {})
                ?: throw NullPointerException("Unable to parse response, " + request.path)
        }
    }

    /**
     * Same request shape as getElsaLorDashboards, differing only in the templateApiName value.
     */
    override suspend fun getServiceIntelligenceDashboards(): DashboardListResponse {
        val uriBuilder = dashboardUriBuilder.appendQueryParameter("templateApiName", "Service_Intelligence")
        val request = ApiRequest(HttpMethod.GET, uriBuilder.build().toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP)
        return withContext(Dispatchers.IO) {
            val response = AnalyticsSdk.instance.networkClient.sendSync(request)
            if (!response.isSuccessful) {
                throw ApiErrors.fromResponse(response)
                    ?: ApiException("Api request failed, " + request.path, response.statusCode.toString())
            }
            JsonMapper.mapper.readValue(response.body, object : TypeReference<DashboardListResponse>() {})
                ?: throw NullPointerException("Unable to parse response, " + request.path)
        }
    }

    /**
     * POSTs to "dashboards/<dashboardId>/welbeFen", the same URL that makeCreateSavedViewRequest
     * uses, with no savedViewId segment.
     */
    fun makeCreateSavedViewForSharingRequest(dashboardId: String, pageId: String, state: String): ApiRequest {
        val uriBuilder = dashboardUriBuilder.appendEncodedPath(dashboardId).appendEncodedPath(SAVED_VIEWS)
        val payloadMap = d_2.A()
        payloadMap.put(TYPE, SHARED)
        payloadMap.put(PAGE_ID, pageId)
        // state must be text that JsonMapper can read as a tree. replace then puts that tree under
        // STATE, so the state is embedded as nested structure rather than as a quoted string.
        val stateJson = JsonMapper.mapper.readTree(state)
        payloadMap.replace(STATE, stateJson)
        val payload = payloadMap.toString()

        return ApiRequest(HttpMethod.POST, uriBuilder.build().toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP, payload);
    }

    /**
     * Builds the POST for a USER view. Unlike the edit request, every field is always included and
     * state is parsed unconditionally, so an empty state also goes to readTree.
     */
    fun makeCreateSavedViewRequest(
        dashboardId: String,
        label: String,
        isInitial: Boolean,
        pageId: String,
        state: String
    ): ApiRequest {

        val uriBuilder = dashboardUriBuilder.appendEncodedPath(dashboardId).appendEncodedPath(SAVED_VIEWS)
        val payloadMap = d_2.A()
        payloadMap.put(TYPE, USER)
        payloadMap.put(LABEL, label)
        payloadMap.put(IS_INITIAL, isInitial)
        payloadMap.put(PAGE_ID, pageId)
        val stateJson = JsonMapper.mapper.readTree(state)
        payloadMap.replace(STATE, stateJson)
        val payload = payloadMap.toString()

        return ApiRequest(HttpMethod.POST, uriBuilder.build().toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP, payload);
    }

    /**
     * The DELETE targets the single-view URL and carries no payload.
     */
    fun makeDeleteSavedViewRequest(dashboardId: String, savedViewId: String): ApiRequest {
        val uriBuilder = dashboardUriBuilder.appendEncodedPath(dashboardId).appendEncodedPath(SAVED_VIEWS).appendEncodedPath(savedViewId)
        return ApiRequest(HttpMethod.DELETE, uriBuilder.build().toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP);
    }

    /**
     * Builds a PATCH to "dashboards/<dashboardId>/welbeFen/<savedViewId>". Type, label and
     * isInitial are always sent, while pageId and state are sent only when non-empty.
     */
    fun makeEditSavedViewRequest(
        dashboardId: String,
        savedViewId: String,
        label: String,
        isInitial: Boolean,
        pageId: String,
        state: String
    ): ApiRequest {

        val uriBuilder = dashboardUriBuilder.appendEncodedPath(dashboardId).appendEncodedPath(SAVED_VIEWS).appendEncodedPath(savedViewId)
        val payloadMap = d_2.A()
        payloadMap.put(TYPE, USER)
        payloadMap.put(LABEL, label)
        payloadMap.put(IS_INITIAL, isInitial)
        // An empty pageId is left out of the payload rather than sent as an empty string.
        if (pageId.length > 0) {
            payloadMap.put(PAGE_ID, pageId)
        }
        // Only a non-empty state is parsed and added. For example, state "" with pageId "p1" gives
        // a payload holding type, label, isInitial and pageId only.
        if (state.length > 0) {
            val stateJson = JsonMapper.mapper.readTree(state)
            payloadMap.replace(STATE, stateJson)
        }
        val payload = payloadMap.toString()

        return ApiRequest(HttpMethod.PATCH, uriBuilder.build().toString(), ApiRequests.CHATTER_ENCODING_HEADER_MAP, payload);
    }
}
