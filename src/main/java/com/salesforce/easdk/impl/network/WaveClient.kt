/*
 * Holds the one shared analytics client, which the companion creates. Each request goes out
 * through RequestSender.scopeProvider, and the user is read from that provider on every access, so
 * ids follow the current session. Blocking calls hand a request built by ApiRequests to send,
 * which waits for the response, raises on failure and parses the body into the requested type.
 * Image, describe and log calls use sendAsync and report through a callback instead.
 */
package com.salesforce.easdk.impl.network

import android.net.Uri
import app.api.ApiRequest
import app.api.EaUserInfo
import app.page.RequestSender
import app.scripting.JsonMapper
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.data.DataSet
import com.salesforce.easdk.impl.data.FolderListResponse
import com.salesforce.easdk.impl.data.Xmd
import errors.ApiErrors
import org.json.JSONObject

/**
 * The app's client of the analytics server. Each API is one of the mixins; the calls made here
 * block and throw [ApiException] on a failed response, except those that take a completion.
 */
class WaveClient private constructor() :
    AssetsQueryApi by WaveClientAssetsQueryApiMixin,
    FavoriteApi by WaveClientFavoriteApiMixin,
    ConfigApi by WaveClientConfigApiMixin,
    LensApi by WaveClientLensApiMixin,
    FlowInteractionApi by WaveClientFlowInteractionApiMixin,
    OAReportsApi by WaveClientOAReportsApiMixin,
    CollectionApi by WaveClientCollectionApiMixin,
    HomeAssetsApi {

    /**
     * The shared builder for every ApiRequest this client sends.
     */
    private val requests = ApiRequests.getInstance()

    /** The signed-in user, all empty before sign-in. */
    private val user: EaUserInfo
        get() = runCatching { RequestSender.scopeProvider.getUser() }.getOrNull() ?: EaUserInfo("", "", "", "", "")

    /**
     * Each getter reads the user again, so after a sign-in change it gives the new user's value;
     * before sign-in, or when getUser throws, each is an empty string.
     */
    val userId: String get() = user.userId
    val orgId: String get() = user.orgId
    val userName: String get() = user.userName
    val displayName: String get() = user.displayName
    val instanceUrl: String get() = user.instanceUrl

    /**
     * False while the user id is blank, which covers the empty placeholder user before sign-in.
     */
    fun isNetWorkClientReady(): Boolean = user.userId.isNotBlank()

    /** Whether requests already go out as the user that [sender] signs in. */
    fun isLoggedIn(sender: RequestSender): Boolean =
        isNetWorkClientReady() && sender.getUser().userId == userId

    /** A launch that names no org (browse, deep links) is the current user's. */
    fun isSameOrgIdAsCurrentUser(orgId: String?): Boolean = orgId.isNullOrEmpty() || orgId == this.orgId

    /**
     * A null or blank search term lists folders page by page from pageToken; any other term runs
     * the folder query, and pageToken is then not used.
     */
    override fun getFolders(pageToken: String?, searchTerm: String?): FolderListResponse =
        send(
            if (searchTerm.isNullOrBlank()) requests.makeFoldersListRequest(pageToken)
            else requests.makeFolderQueryRequest(searchTerm),
            object : TypeReference<FolderListResponse>() {},
        )

    /**
     * Like the other blocking getters, this throws through send when the server answers with a
     * failure.
     */
    @Throws(ApiException::class)
    fun getDataset(datasetId: String?, isRefreshRequired: Boolean): DataSet =
        send(requests.makeDatasetRequest(datasetId, isRefreshRequired), object : TypeReference<DataSet>() {})

    @Throws(ApiException::class)
    fun getXmdMain(datasetId: String?, versionId: String?): Xmd =
        send(requests.makeXmdMainRequest(datasetId, versionId), object : TypeReference<Xmd>() {})

    /**
     * forceNetwork only reaches the request builder; this method does nothing else with it.
     */
    @Throws(ApiException::class)
    fun getLensBundle(lensId: String?, forceNetwork: Boolean): JsonNode =
        send(requests.makeLensBundleRequest(lensId, forceNetwork), object : TypeReference<JsonNode>() {})

    /**
     * Returns the raw JSON tree, leaving the caller to pick out the id.
     */
    @Throws(ApiException::class)
    fun getContentDocumentId(contentDocName: String): JsonNode =
        send(requests.makeContentDocumentIdRequest(contentDocName), object : TypeReference<JsonNode>() {})

    /** The connected app's custom attributes from the user's identity record (id/<orgId>/<userId>). */
    @get:Throws(ApiException::class)
    val customAttributes: JsonNode
        get() = send(requests.makeIdentityServiceIdRequest(orgId, userId), object : TypeReference<JsonNode>() {})
            .path("custom_attributes")

    /**
     * No exception surfaces here; success and failure both reach the completion.
     */
    fun getImageByDocumentId(documentId: String, completion: EaCompletionAdapter) =
        RequestSender.scopeProvider.sendAsync(requests.makeImageRequest(documentId), completion)

    fun getImageByEntityId(entityId: String, completion: EaCompletionAdapter) =
        RequestSender.scopeProvider.sendAsync(requests.makeImageRequestByEntityId(entityId), completion)

    fun getImageByUri(uri: Uri, completion: EaCompletionAdapter) =
        RequestSender.scopeProvider.sendAsync(requests.makeUriRequest(uri), completion)

    fun describeSObject(sobjectName: String, completion: EaCompletionAdapter) =
        RequestSender.scopeProvider.sendAsync(requests.makeDescribeSObjectRequest(sobjectName), completion)

    /** Sends the log lines without waiting; [onUploaded] runs once the server has taken them, a failure is only logged. */
    fun uploadRuntimeLogLines(payload: JSONObject, onUploaded: () -> Unit) =
        RequestSender.scopeProvider.sendAsync(requests.makeRuntimeLogRequest(payload)) { response, error ->
            if (!response.isSuccessful) {
                android.support.v4.media.session.a_2.t(this, "uploadRuntimeLogLines", "Failed: ${response.statusCode}", error)
            } else {
                // Runs only on a successful response, so a failed upload never calls onUploaded.
                onUploaded()
            }
        }

    private fun <T> send(request: ApiRequest, type: TypeReference<T>): T {
        val response = RequestSender.scopeProvider.sendSync(request)
        // The error that ApiErrors builds from the response wins. When it gives null, the
        // ApiException carries the HTTP status as its code, e.g. a 404 gives "404", which
        // ApiError.getApiError maps to NOT_FOUND.
        if (!response.isSuccessful) {
            throw ApiErrors.fromResponse(response)
                ?: ApiException("Api request failed, ${request.path}", response.statusCode.toString())
        }
        // A body that parses to null, such as a literal JSON null, throws instead of returning
        // null, so callers always get a value.
        return JsonMapper.mapper.readValue(response.body, type)
            ?: throw NullPointerException("Unable to parse response, ${request.path}")
    }

    companion object {
        /**
         * Java reaches this through instance() or getInstance(); both give the same object,
         * created once when the companion initializes.
         */
        @get:JvmName("instance")
        val instance = WaveClient()

        @JvmStatic
        fun getInstance() = instance
    }
}
