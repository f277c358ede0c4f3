package com.salesforce.wave.providers

import D6.AnalyticsSdk
import D6.PostLoginAction
import E6.ApiRequest
import E6.EaUserInfo
import E6.HttpResponse
import F6.RequestSender
import I6.SdkEvents
import O8.PendingQueue
import O8.PendingQueueAction
import S8.AppDispatchers
import S8.CoroutineLauncher
import S8.Coroutines
import T6.CurrentUserStore
import T6.ServiceInitAction
import T6.UserRecord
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
                sdk.getNetworkProvider().getUser().userId == CurrentUserStore.current().userId
            if (!sameUser) {
                val providers = sdk.getSessionProviders()
                providers.loginStatusListener.value.onLoginStatusChanged(loggedIn)
                providers.userCache.value.clear()
                val properties = SdkEvents.globalProperties
                properties.value["Login Status"] = if (loggedIn) "Logged In" else "Logged Out"
                properties.value["OrgId"] =
                    if (loggedIn) WaveClient.getInstance().orgId else "Not Logged In"
                if (loggedIn) {
                    var userId: String? = WaveClient.getInstance().userId
                    // A blank id counts as missing. A null id from WaveClient throws here.
                    if (userId!!.isBlank()) {
                        userId = null
                    }
                    if (userId == null) {
                        android.support.v4.media.session.a_2.x(
                            CurrentUserStore, "onNewUser", "Missing user id", null
                        )
                    } else {
                        val user = UserRecord(userId)
                        val previousUserId = CurrentUserStore.current().userId
                        // Stored user data is cleared only when switching between two different
                        // known users.
                        if (previousUserId != null && previousUserId != userId) {
                            CurrentUserStore.clear()
                        }
                        CurrentUserStore.currentUser.set(user)
                        // Any earlier init job is cancelled first, so only one runs per login.
                        CurrentUserStore.userJob?.cancel(null)
                        CurrentUserStore.userJob = CoroutineLauncher.launch(
                            Coroutines.scope(AppDispatchers.io), null, null, ServiceInitAction(2, null), 3
                        )
                    }
                    JSRuntimeMobileDelegate.getInstance().reset()
                    AnalyticsSdk.refreshJob?.cancel(null)
                    AnalyticsSdk.refreshJob = CoroutineLauncher.launch(
                        Coroutines.scope(AppDispatchers.io), null, null, PostLoginAction(2, null), 3
                    )
                } else {
                    CurrentUserStore.clear()
                    EclairNGSdkManager.onSwitchUser()
                }
            }
            // The pending queue is flushed on every login, including a repeated login of the same
            // user.
            if (loggedIn && !PendingQueue.items.isEmpty()) {
                PendingQueue.job?.cancel(null)
                PendingQueue.job = CoroutineLauncher.launch(
                    Coroutines.scope(CoroutineLauncher.newJob() + AppDispatchers.io),
                    null, null, PendingQueueAction(2, null), 3
                )
            }
        }

    override fun getUser(): EaUserInfo {
        // A mock user takes precedence over the real client. Without either, an all-empty user is
        // returned instead of null.
        return if (mockEaUser != null) {
            mockEaUser!!
        } else {
            val currentImpl = impl
            if (currentImpl != null) {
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
            // Without a client, the completion runs immediately with default response values and
            // an error; nothing is thrown to the caller.
            completion.invoke(
                HttpResponse.defaults,
                IllegalStateException("Calling sendAsync when network client is not ready")
            )
        }
    }

    /**
     * Never returns null: a missing client or a null result yields the default response.
     */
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
