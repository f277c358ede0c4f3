/*
 * Routes one WebViewClient's callbacks by webViewType and casts handler to the object that the
 * chosen mode expects: 0 to WebActivity, 1 to ExplorerFlowData, 2 to FlowLauncher. Mode 0 only
 * reacts to finished page loads. Mode 1 watches navigations for its callback URL and hands the
 * authorization code to the item's callback. Mode 2 answers client-certificate and SSL callbacks,
 * intercepts a biometric prompt URL, switches the login server when a custom domain is detected,
 * and turns the OAuth callback into either a code exchange or a parsed token response. Values with
 * no branch of their own get default WebViewClient handling, except in onPageFinished, where every
 * value other than 0 and 1 takes the else branch.
 */
package app.eula

import com.salesforce.easdk.R
import explorer.ui.ExplorerFlowData

import app.biometric.BiometricAuthManager
import app.dashboard2.TokenResponse
import app.sdk.AppLifecycleEvent
import app.sdk.LogoutNotifier
import app.login.FlowLauncher
import app.oauth.AuthCallback
import app.welbefen.AuthConfigCallback
import app.server.LoginServer
import app.server.LoginServerManager
import app.user.UserAccount
import app.util5.AppLogger
import app.bridge2.AppUtils

import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.SslErrorHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.Toast

import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.wave.ui.WebActivity

import java.util.HashMap
import java.util.Locale
import java.util.logging.Level

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import share.intent.AuthCodeRequest
import share.intent.CustomDateItem

/**
 * Web view client shared by several screens; [webViewType] selects the behaviour:
 * 0 for [WebActivity], 1 for [ExplorerFlowData], 2 for [FlowLauncher].
 */
class AuthWebViewClient(private val handler: Any?, private val webViewType: Int) : WebViewClient() {


    /**
     * Only mode 2 answers a certificate request, using the key and chain held by the FlowLauncher;
     * every other mode gets the platform's default handling.
     */
    override fun onReceivedClientCertRequest(webview: WebView, request: ClientCertRequest) {
        when (webViewType) {
            2 -> {
                AppLogger.logInfo("OAuthWebViewHelper", "Received client certificate request from server")
                val flowLauncher = handler as FlowLauncher
                request.proceed(flowLauncher.privateKey, flowLauncher.certificateChain)
            }

            else -> super.onReceivedClientCertRequest(webview, request)
        }

    }

    /**
     * Mode 0 swaps the progress bar for the web view and logs the URL. Mode 1 hides the spinner.
     * Any other value, including 2, also hides the retry buttons on frontdoor pages and dispatches
     * a lifecycle event.
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        when (webViewType) {
            0 -> {
                // The cast throws ClassCastException if handler is not a WebActivity, so mode 0
                // must only be paired with that screen.
                val activity = handler as WebActivity
                activity.binding.progressBar.visibility = View.GONE
                activity.binding.webView.visibility = View.VISIBLE
                activity.logger.logp(
                    Level.INFO,
                    activity.simpleName,
                    "onPageLoaded",
                    "Finished loading :" + url
                )
            }

            1 -> {
                super.onPageFinished(view, url)
                // super runs first, so a null view still reaches the base class, but nothing is
                // shown or hidden.
                if (view == null) return

                // If the parent is not a RelativeLayout, the spinner lookup is skipped, but the
                // web view is still made visible.
                val layout = view.parent as? RelativeLayout
                layout?.findViewById<ProgressBar>(R.id.sf__loading_spinner)?.visibility = View.INVISIBLE
                view.visibility = View.VISIBLE
            }

            else -> {
                val relativeLayout = view!!.parent as? RelativeLayout
                relativeLayout?.findViewById<ProgressBar>(R.id.sf__loading_spinner)?.visibility = View.INVISIBLE
                view.visibility = View.VISIBLE

                // For example, a URL containing "frontdoor.jsp" hides both retry buttons. For any
                // other URL, including null, their visibility is left as it was.
                if (url?.contains("frontdoor.jsp") == true) {
                    relativeLayout?.findViewById<Button>(R.id.retry_done_button)?.visibility = View.INVISIBLE
                    relativeLayout?.findViewById<Button>(R.id.retry_back_button)?.visibility = View.INVISIBLE
                }
                // Dispatched on every finished page in this branch, before the base class call.
                LogoutNotifier.instance.dispatchEvent(AppLifecycleEvent.AuthWebViewPageFinished)

                super.onPageFinished(view, url)
            }
        }
    }

    /**
     * Mode 2 turns the SSL error into a readable message, logs it, shows it as a toast, and
     * cancels the load. Other modes use the default handling.
     */
    override fun onReceivedSslError(webview: WebView, handlerType: SslErrorHandler, error: SslError) {

        when (webViewType) {
            2 -> {
                val flowLauncher = this.handler as FlowLauncher
                // For example, SSL_EXPIRED selects the expired message. Any primary error outside
                // the four listed codes falls back to the unknown message.
                val errorType: Int = error.primaryError
                val errorName: String = flowLauncher.context.getString(
                    if (errorType == SslError.SSL_UNTRUSTED) R.string.salesforce_sdk_ssl_error_untrusted
                    else if (errorType == SslError.SSL_EXPIRED) R.string.salesforce_sdk_ssl_error_expired
                    else if (errorType == SslError.SSL_IDMISMATCH) R.string.salesforce_sdk_ssl_error_hostname_mismatch
                    else if (errorType == SslError.SSL_NOTYETVALID) R.string.salesforce_sdk_ssl_error_not_yet_valid
                    else R.string.salesforce_sdk_ssl_error_unknown
                )
                val errorString: String = flowLauncher.context.getString(
                    R.string.salesforce_sdk_ssl_error_generic,
                    errorName
                )
                AppLogger.logWarning(
                    "OAuthWebViewHelper",
                    "Received SSL error for server: $errorString"
                )
                Toast.makeText(
                    flowLauncher.context,
                    errorString,
                    Toast.LENGTH_LONG
                ).show()
                // The handler is cancelled and never proceeded in this branch, so a page with an
                // SSL error is not loaded.
                handlerType.cancel()
            }

            else -> {
                super.onReceivedSslError(webview, handlerType, error)
            }
        }
    }

    /**
     * Returns true only when this client has consumed the navigation; false lets the WebView load
     * the URL itself.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        var isRedirecting = false

        when (webViewType) {
            1 -> {
                val handlerType = handler as ExplorerFlowData
                // Query and fragment may carry the authorization code, so they are left out of the log.
                val loggedUrl = request.url.buildUpon().clearQuery().fragment(null).build()
                AppLogger.logInfo("t", "Web view navigating to $loggedUrl")
                val url = request.url.toString().replace("///", "/").lowercase(Locale.ROOT)
                val callbackUrl =
                    (handlerType.item as CustomDateItem).url.replace("///", "/")
                        .lowercase(Locale.ROOT)
                if (url.startsWith(callbackUrl)) {
                    val params: Map<String?, String?> = AppUtils.getUriParameters(request.url)
                    val code = params.get("code")
                    // A callback without a code is reported as an error, but the navigation is
                    // still consumed below.
                    if (code == null) {
                        handlerType.reportError("Code not returned from server")
                    } else {
                        AppLogger.logInfo("t", "Auth code successfully obtained")
                        // The account must be a UserAccount; its userId goes into the request
                        // together with the code.
                        val authRequest = AuthCodeRequest(true, code, (handlerType.account as UserAccount).userId)
                        val callback = handlerType.callback as AuthCallback
                        callback.invoke(authRequest)
                    }

                    // Set on both the success and the error path, so the callback URL is never
                    // loaded in the web view.
                    isRedirecting = true
                } else {
                    // A null ec compares false in both checks. For 301 or 302 the error is
                    // reported, but the method still returns false and the page loads.
                    val code = request.url.getQueryParameter("ec")
                    if (code.equals("301") || code.equals("302")) {
                        handlerType.reportError(
                            "Server returned unauthorized token error - ec=301 or ec=302"
                        )
                    }
                }
            }

            2 -> {
                val handlerType = handler as FlowLauncher
                val saSdkManager = SalesforceSDKManager.getInstance()
                // The current domain is used below to tell whether a navigation has left the
                // original login host.
                val originalBaseUrl = FlowLauncher.currentDomain()

                // An exact match of this URL is always consumed, whether or not the prompt is then
                // triggered.
                if (request.url.toString() == "mobilesdk://biometric/authentication/prompt") {
                    isRedirecting = true
                    val biometricAuthenticationManager = saSdkManager.biometricAuthenticationManager
                    // The launcher's login activity is notified only when a biometric manager
                    // exists, a current user exists, and that user's "user_bio_opt_in" preference
                    // is true (it defaults to false).
                    if (biometricAuthenticationManager != null) {
                        val bioAuthManager = biometricAuthenticationManager as BiometricAuthManager
                        val account = BiometricAuthManager.currentUser()
                        if (account != null && bioAuthManager.accountPreferences(account).getBoolean("user_bio_opt_in", false)) {
                            val currentAccount = BiometricAuthManager.currentUser()
                            if (currentAccount != null && bioAuthManager.accountPreferences(currentAccount).getBoolean("user_bio_opt_in", false)) {
                                handlerType.loginActivity?.A()
                            }
                        }
                    }
                } else {
                    val currentHost = request.url.host
                    val customDomainInferencePattern =
                        saSdkManager.customDomainInferencePattern
                    val loginOptions = handlerType.loginOptions

                    // Inference runs only when the host is non-null, the host is not a substring
                    // of the original base URL, and the inference pattern matches somewhere in the
                    // full URL. A host already contained in the base URL therefore never triggers
                    // a server switch.
                    if (currentHost != null &&
                        (originalBaseUrl == null || !originalBaseUrl.contains(currentHost)) &&
                        customDomainInferencePattern != null &&
                        customDomainInferencePattern.matcher(request.url.toString()).find()
                    ) {
                        // runCatching covers registering and selecting the server and the config
                        // fetch. Any failure is logged, and execution continues to the callback
                        // check below.
                        runCatching {
                            // Built from scheme and host only, so path, query and port are
                            // dropped.
                            val customDomainString = "https://${request.url.host}"
                            val loginServerManager = saSdkManager.loginServerManager
                            val existingCustomServer =
                                loginServerManager.findServer(customDomainString)

                            // A server not yet known is registered as "Custom Domain". The last
                            // argument is the default server when no custom server exists, and the
                            // current custom server otherwise. A matching LoginServer is then
                            // selected. A server that already exists is simply selected.
                            if (existingCustomServer == null) {
                                if (loginServerManager.findCustomServer() == null) {
                                    LoginServerManager.registerServer(
                                        "Custom Domain",
                                        customDomainString,
                                        true,
                                        loginServerManager.defaultServer
                                    )
                                } else {
                                    LoginServerManager.registerServer(
                                        "Custom Domain",
                                        customDomainString,
                                        true,
                                        loginServerManager.customServer
                                    )
                                }
                                loginServerManager.selectServer(
                                    LoginServer(
                                        "Custom Domain",
                                        customDomainString,
                                        true
                                    )
                                )
                            } else {
                                loginServerManager.selectServer(existingCustomServer)
                            }
                            // loginUrl is updated before the configuration fetch starts, so the
                            // fetch sees the new domain.
                            loginOptions.loginUrl = customDomainString
                            saSdkManager.fetchAuthenticationConfiguration(
                                AuthConfigCallback(
                                    this,
                                    8
                                )
                            )
                        }.onFailure { throwable ->
                            AppLogger.logError("OAuthWebViewHelper",
                                "Unable to retrieve auth config.",
                                throwable
                            )
                        }
                    }
                    val requestUrl = request.url.toString().replace("///", "/")
                    val callbackUrl =
                        loginOptions.oauthCallbackUrl.replace("///", "/").lowercase(Locale.ROOT)
                    val isLoginSuccessCallback =
                        requestUrl.lowercase(Locale.ROOT).startsWith(callbackUrl)
                    // An error parameter shows the error. Otherwise the web server flow exchanges
                    // the code off the main thread, and the remaining flow reads tokens straight
                    // from the callback URL.
                    if (isLoginSuccessCallback) {
                        val params: Map<String?, String?> = AppUtils.getUriParameters(request.url)
                        val error = params.get("error")
                        if (error != null) {
                            val errorDesc = params.get("error_description")
                            handlerType.showError(error, errorDesc, null)
                        } else if (saSdkManager.shouldUseWebServerAuthentication()) {
                            val authorizationCode = params.get("code")
                            // A new scope is created on each call and is not tied to any
                            // lifecycle. The method returns immediately, and authorizationCode is
                            // null if the URL has no code.
                            CoroutineScope(Dispatchers.IO).launch {
                                handlerType.exchangeCode(
                                    authorizationCode
                                )
                            }
                        } else {
                            val tr = TokenResponse()
                            var tokenResponseValid = false
                            try {
                                tr.accessToken = params.get("access_token")
                                tr.refreshToken = params.get("refresh_token")
                                tr.instanceUrl = params.get("instance_url")
                                tr.id = params.get("id")

                                params.get("code")

                                // Any exception from ensureValid or the assignments that follow is
                                // caught below. It is then shown as a parse error, and finishLogin
                                // is skipped.
                                tr.ensureValid()
                                tr.communityId = params.get("sfdc_community_id")
                                tr.communityUrl = params.get("sfdc_community_url")

                                val mgr = SalesforceSDKManager.getInstance()
                                val oauthConfig = mgr?.additionalOauthKeys
                                // Each non-empty configured key is copied, and a key that is
                                // absent from the URL is stored with a null value.
                                if (oauthConfig != null && oauthConfig.isNotEmpty()) {
                                    tr.additionalParams = HashMap()
                                    for (key in oauthConfig) {
                                        if (!TextUtils.isEmpty(key)) {
                                            tr.additionalParams!!.put(key, params.get(key))
                                        }
                                    }
                                }

                                params.get("id_token")
                                tr.lightningDomain = params.get("lightning_domain")
                                tr.lightningSid = params.get("lightning_sid")
                                tr.visualforceDomain = params.get("visualforce_domain")
                                tr.visualforceSid = params.get("visualforce_sid")
                                tr.contentDomain = params.get("content_domain")
                                tr.contentSid = params.get("content_sid")
                                tr.csrfToken = params.get("csrf_token")
                                // Reached only if every step above completed without throwing.
                                tokenResponseValid = true
                            } catch (e: Exception) {
                                AppLogger.logException(
                                    "OAuth2",
                                    "Could not parse token endpoint response",
                                    e
                                )
                                handlerType.showError(
                                    "Could not parse token endpoint response",
                                    e.message,
                                    null
                                )
                            }
                            // finishLogin is outside the try, so its own exceptions are not
                            // reported as parse errors.
                            if (tokenResponseValid) {
                                handlerType.finishLogin(tr)
                            }
                        }

                        // The callback URL is consumed on all three paths: error, code exchange
                        // and token parsing.
                        isRedirecting = true
                    }
                }
            }

            else -> {
                return super.shouldOverrideUrlLoading(view, request)
            }
        }
        // False for navigations that no branch consumed, such as non-callback URLs in modes 1 and
        // 2.
        return isRedirecting

    }

}
