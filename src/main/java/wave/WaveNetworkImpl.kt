/*
 * Adapts the app's request interface to the SDK's REST client: toRestRequest converts each
 * ApiRequest, the client sends it synchronously, and the private Response class wraps the reply.
 * sendAsync does the same on a shared pool of daemon threads. An IOException becomes
 * HttpResponse.defaults, logged by sendSync and handed to the completion by sendAsync.
 */
package wave

import app.api.ApiRequest
import app.api.EaUserInfo
import app.api.HttpResponse
import app.auth.CustomCallback
import app.auth.HttpMethod
import app.auth.RestRequest
import app.auth.RestResponse
import app.page.RequestSender
import com.salesforce.easdk.impl.network.EaCompletionAdapter
import errors.ApiErrors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Sends the app's requests through the SDK's REST client of the signed-in account.
 */
class WaveNetworkImpl(private val client: CustomCallback) : RequestSender {

    override fun getUser(): EaUserInfo = client.clientInfo.run {
        // Absent client info fields become empty strings, so EaUserInfo never receives a null.
        EaUserInfo(userId.orEmpty(), orgId.orEmpty(), username.orEmpty(), displayName.orEmpty(), instanceUrl?.toString().orEmpty())
    }

    /** A request that got no response gives the default failed response. */
    override fun sendSync(request: ApiRequest): HttpResponse = try {
        Response(client.sendSync(toRestRequest(request)))
    } catch (e: IOException) {
        android.support.v4.media.session.a_2.t(this, "sendSync", "No response for ${request.path}", e)
        HttpResponse.defaults
    }

    /** The completion runs on a worker thread, with the server's error on a failed response. */
    override fun sendAsync(request: ApiRequest, completion: EaCompletionAdapter) {
        executor.execute {
            try {
                val response = Response(client.sendSync(toRestRequest(request)))
                // Only an unsuccessful status gets an error from ApiErrors; a successful response
                // passes null.
                completion(response, if (response.isSuccessful) null else ApiErrors.fromResponse(response))
            } catch (e: IOException) {
                completion(HttpResponse.defaults, e)
            }
        }
    }

    private fun toRestRequest(request: ApiRequest): RestRequest {
        // An empty JSON body sends no request body at all; other text is sent as UTF-8 JSON.
        val body = request.jsonBody.takeIf { it.isNotEmpty() }?.toRequestBody(JSON)
        // The method is mapped by enum name, so each ApiRequest method needs an HttpMethod
        // constant of the same name, or valueOf throws IllegalArgumentException.
        return RestRequest(HttpMethod.valueOf(request.method.name), request.path, body, request.headers)
    }

    private class Response(private val response: RestResponse) : HttpResponse {
        override fun getStatusCode(): Int = response.statusCode

        override fun getBody(): InputStream = ByteArrayInputStream(response.body)

        override fun getHeaders(): Map<*, *> = response.headers

        override fun getUrl(): String = response.url

        override fun isSuccessful(): Boolean = response.isSuccess
    }

    companion object {
        private val JSON = "application/json; charset=utf-8".toMediaType()
        /**
         * The cached pool reuses idle threads, and daemon threads do not keep the process alive.
         */
        private val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
            Thread(runnable, "WaveNetworkImpl").apply { isDaemon = true }
        }
    }
}
