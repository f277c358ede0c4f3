// Stands in for the maker's SDK's OAuth sign-in web page helper, which no registry serves: the
// members the app's web view client calls while the sign-in page loads. The code a callback URL
// carries is exchanged for tokens at the login server's OAuth token endpoint; a login finishes by
// signing in the user of the sign-in setting (accounts.SessionManager), as the login screen
// stand-in does.
package app.login

import android.content.Context
import android.util.Log
import android.widget.Toast
import app.auth.LoginOptions
import app.dashboard2.TokenResponse
import app.server.LoginServerManager
import com.salesforce.androidsdk.app.SalesforceSDKManager
import java.security.PrivateKey
import java.security.cert.X509Certificate
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONObject

class FlowLauncher(
    val context: Context,
    val loginOptions: LoginOptions,
    /** The screen that shows the biometric prompt, where there is one. */
    val loginActivity: PromptHost? = null,
) {
    /** The client certificate's key and chain, where the user picked one. */
    var privateKey: PrivateKey? = null
    var certificateChain: Array<X509Certificate>? = null

    fun interface PromptHost {
        /** Shows the biometric prompt. */
        fun A()
    }

    fun showError(error: String, errorDesc: String?, e: Throwable?) {
        Log.w(TAG, "$error: $errorDesc", e)
        Toast.makeText(context, errorDesc ?: error, Toast.LENGTH_LONG).show()
    }

    /** Exchanges the authorization [code] for tokens, then finishes the login with them. */
    fun exchangeCode(code: String?) {
        val tokens = TokenResponse()
        try {
            val form = FormBody.Builder()
                .add("grant_type", "authorization_code")
                .add("code", code.orEmpty())
                .add("client_id", loginOptions.oauthClientId.orEmpty())
                .add("redirect_uri", loginOptions.oauthCallbackUrl.orEmpty())
                .build()
            val request = Request.Builder().url(loginOptions.loginUrl + "/services/oauth2/token").post(form).build()
            OkHttpClient().newCall(request).execute().use { response ->
                val json = JSONObject(response.body!!.string())
                if (!response.isSuccessful) {
                    showError(json.optString("error", "Token exchange failed"), json.optString("error_description"), null)
                    return
                }
                tokens.accessToken = json.optString("access_token").ifEmpty { null }
                tokens.refreshToken = json.optString("refresh_token").ifEmpty { null }
                tokens.instanceUrl = json.optString("instance_url").ifEmpty { null }
                tokens.id = json.optString("id").ifEmpty { null }
                tokens.ensureValid()
            }
        } catch (e: Exception) {
            showError("Token exchange failed", e.message, e)
            return
        }
        finishLogin(tokens)
    }

    fun finishLogin(tokens: TokenResponse) {
        Log.i(TAG, "Signed in at ${tokens.instanceUrl}")
        SalesforceSDKManager.getInstance().userAccountManager.signInFromSetting()
    }

    companion object {
        private const val TAG = "FlowLauncher"

        /** The URL of the login server in use. */
        @JvmStatic
        fun currentDomain(): String? = LoginServerManager.instance.selectedServer.url
    }
}
