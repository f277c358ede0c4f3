/*
 * Forwards network requests and user lookups to a replaceable RequestSender held in impl, and
 * reacts whenever impl is assigned. A non-null sender means logged in and null means logged out.
 * Unless the same user logs in again, an assignment resets the home list cache and query listener
 * and updates the default analytics attributes. On login it then installs the new user and
 * restarts the service-init and admin-settings jobs, and on logout it resets the user state.
 * Pending queue items are flushed on login, and while impl is null every call falls back to empty
 * defaults instead of throwing.
 */
package com.salesforce.wave.providers

import O8.PendingQueue
import app.analytics.SdkEvents
import app.api.ApiRequest
import app.api.EaUserInfo
import app.api.HttpResponse
import app.page.HomeListCache
import app.page.RequestSender
import favorites.QueryListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import sdk.bootstrap.AnalyticsSdk
import sdk.bootstrap.fetchAdminSettings
import session.ServiceInitAction
import session.SessionManager as CurrentUserStore
import session.UiConfigLoader as UserRecord
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeMobileDelegate
import com.salesforce.easdk.impl.network.EaCompletionAdapter
import com.salesforce.easdk.impl.network.WaveClient

object WaveNetworkProvider : RequestSender {

    @JvmStatic
    var mockEaUser: EaUserInfo? = null

    @Volatile
    @JvmStatic
    var impl: RequestSender? = null
        set(value) {
            field = value
            val loggedIn = value != null
            val sdk = AnalyticsSdk
            // A repeated login of the current user changes nothing
            val sameUser = loggedIn &&
                sdk.scopeProvider.getUser().userId == CurrentUserStore.getLoader().userId
            if (!sameUser) {
                val providers = sdk.appProvider
                (providers.providerCache.value as HomeListCache<*, *>).onLoginStatusChanged(loggedIn)
                (providers.lazyQueryListener.value as QueryListener).clear()
                @Suppress("UNCHECKED_CAST")
                val properties = SdkEvents.defaultAttributes as MutableMap<String, Any>
                properties["Login Status"] = if (loggedIn) "Logged In" else "Logged Out"
                properties["OrgId"] =
                    if (loggedIn) WaveClient.getInstance().orgId else "Not Logged In"
                if (loggedIn) {
                    var userId: String? = WaveClient.getInstance().userId
                    // A blank id is handled as missing, and no new user is installed.
                    if (userId!!.isBlank()) {
                        userId = null
                    }
                    if (userId == null) {
                        android.support.v4.media.session.a_2.x(
                            CurrentUserStore, "onNewUser", "Missing user id", null
                        )
                    } else {
                        val user = UserRecord(userId)
                        val previousUserId = CurrentUserStore.getLoader().userId
                        // Stored user state is wiped only when a different user replaces an
                        // existing one; a first login keeps it.
                        if (previousUserId != null && previousUserId != userId) {
                            CurrentUserStore.reset()
                        }
                        CurrentUserStore.loaderRef.set(user)
                        // Any running init job is cancelled first, so only the latest login's
                        // ServiceInitAction is left running.
                        CurrentUserStore.job?.cancel(null)
                        CurrentUserStore.job = CoroutineScope(Dispatchers.IO).launch { ServiceInitAction.run() }
                    }
                    JSRuntimeMobileDelegate.getInstance().reset()
                    AnalyticsSdk.providers?.cancel(null)
                    AnalyticsSdk.providers = CoroutineScope(Dispatchers.IO).launch { fetchAdminSettings(this) }
                } else {
                    CurrentUserStore.reset()
                    EclairNGSdkManager.onSwitchUser()
                }
            }
            // This flush also runs on a repeated login of the same user, because it sits outside
            // the sameUser check.
            if (loggedIn && !PendingQueue.items.isEmpty()) {
                PendingQueue.job?.cancel(null)
                PendingQueue.job = CoroutineScope(Job() + Dispatchers.IO).launch { PendingQueue.flush() }
            }
        }

    override fun getUser(): EaUserInfo {
        return if (mockEaUser != null) {
            mockEaUser!!
        } else {
            val currentImpl = impl
            if (currentImpl != null) {
                // A sender that returns null also gets the all-empty user.
                currentImpl.getUser() ?: EaUserInfo("", "", "", "", "")
            } else {
                EaUserInfo("", "", "", "", "")
            }
        }
    }

    override fun sendAsync(request: ApiRequest, completion: EaCompletionAdapter) {
        val currentImpl = impl
        if (currentImpl != null) {
            currentImpl.sendAsync(request, completion)
        } else {
            // Completes at once with the default response and an exception, so the caller's
            // completion is still invoked.
            completion.invoke(
                HttpResponse.defaults,
                IllegalStateException("Calling sendAsync when network client is not ready")
            )
        }
    }

    override fun sendSync(request: ApiRequest): HttpResponse {
        val currentImpl = impl
        return if (currentImpl != null) {
            val result = currentImpl.sendSync(request)
            result ?: HttpResponse.defaults
        } else {
            HttpResponse.defaults
        }
    }
}
