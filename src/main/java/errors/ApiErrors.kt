package errors

import app.api.HttpResponse
import com.salesforce.easdk.impl.network.ApiException
import com.salesforce.easdk.impl.network.Error

object ApiErrors {
    /**
     * The server's error from a failed response's body ([{"message", "errorCode"}]); null when the
     * body holds none, so that the caller falls back to the status code.
     */
    @JvmStatic
    fun fromResponse(response: HttpResponse): ApiException? {
        val error = Error(response.body?.use { String(it.readBytes()) })
        return if (error.errorCode.isEmpty()) null else ApiException(error.message, error.errorCode)
    }
}
