package app.page

import app.api.ApiRequest
import app.api.EaUserInfo
import app.api.HttpResponse
import com.salesforce.easdk.impl.network.EaCompletionAdapter

/**
 * Sends the app's requests to the server as the signed-in user.
 */
interface RequestSender {
    fun getUser(): EaUserInfo

    fun sendAsync(request: ApiRequest, completion: EaCompletionAdapter)

    fun sendSync(request: ApiRequest): HttpResponse

    companion object {
        /**
         * The sender that the network calls go through; set when a user signs in.
         */
        @Volatile
        @JvmStatic
        lateinit var scopeProvider: RequestSender
    }
}
