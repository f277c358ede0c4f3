/*
 * Locks the app by launching the lock screen, and on account removal recomputes the shared lock
 * settings from the remaining accounts. `clear` first wipes the account's own file, then either
 * keeps the default timeout at the smallest one still enabled or removes the shared settings and
 * announces that the app is unlocked.
 */
package app.lock

import android.content.Intent

import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.androidsdk.ui.ScreenLockActivity

import accounts.UserAccount

import app.sdk.AppLifecycleEvent
import app.sdk.LogoutNotifier

internal class ScreenLockPolicy(policyKey: String, enabledKey: String, timeoutKey: String) :
    LockPolicy(policyKey, enabledKey, timeoutKey) {

    override fun clear(account: UserAccount) {
        super.clear(account)

        val sdkManager = SalesforceSDKManager.getInstance()
        val accounts = sdkManager.userAccountManager.c()
        if (accounts?.isNotEmpty() == true) {
            // Drops the account being cleared so only the others are considered.
            accounts.remove(account)
            // Int.MAX_VALUE marks that no enabled account has been found yet.
            var timeout = Int.MAX_VALUE
            for (acc in accounts) {
                val prefs = acc?.let { getPrefs(it) } ?: continue
                // Only accounts with the lock enabled count; for timeouts 5 and 10 the result is
                // 5.
                if (prefs.getBoolean("screen_lock", false)) {
                    val t = prefs.getInt("screen_lock_timeout", Int.MAX_VALUE)
                    if (t < timeout) {
                        timeout = t
                    }
                }
            }
            // A remaining lock keeps the app locked, so this returns before the unlock below.
            if (timeout < Int.MAX_VALUE) {
                getDefaultPrefs().edit()
                    .putInt("screen_lock_timeout", timeout)
                    .apply()
                return
            }
        }

        // Reached when no accounts remain or none has the lock enabled.
        getDefaultPrefs().edit()
            .remove("screen_lock")
            .remove("screen_lock_timeout")
            .apply()
        locked = false
        LogoutNotifier.instance.dispatchEvent(AppLifecycleEvent.AppUnlocked)
    }

    fun lock() {
        locked = true
        val appContext = SalesforceSDKManager.getInstance().appContext
        val intent = Intent(appContext, ScreenLockActivity::class.java)
        // These flags let the lock screen start from the application context and reuse an existing
        // instance instead of stacking another.
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        appContext.startActivity(intent)

        // Sent after the activity is requested, with `locked` already set.
        LogoutNotifier.instance.dispatchEvent(AppLifecycleEvent.AppLocked)
    }
}
