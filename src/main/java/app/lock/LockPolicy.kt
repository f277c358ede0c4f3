/*
 * Keeps a lock policy's settings per account, each in a private preferences file named by
 * `policyKey` followed by the account's preferences suffix, plus a default file named by
 * `policyKey` alone. `getState` reads the enabled flag and timeout from the account's file, and
 * `lastActive` and `locked` hold in-memory state for subclasses.
 */
package app.lock

import android.content.Context
import android.content.SharedPreferences

import com.salesforce.androidsdk.app.SalesforceSDKManager

import accounts.UserAccount

internal abstract class LockPolicy(val policyKey: String, val enabledKey: String, val timeoutKey: String) {
    var lastActive = 0L
    var locked = false

    fun getPrefs(account: UserAccount): SharedPreferences {
        val app = SalesforceSDKManager.getInstance().appContext
        val userId = account.prefsSuffix()
        val key = "$policyKey$userId"
        return app.getSharedPreferences(key, Context.MODE_PRIVATE)
    }

    fun getDefaultPrefs(): SharedPreferences {
        val app = SalesforceSDKManager.getInstance().appContext
        val key = policyKey
        return app.getSharedPreferences(key, Context.MODE_PRIVATE)
    }

    open fun clear(account: UserAccount) {
        getPrefs(account).edit().apply {
            // Removes every key present when cleared, collected in one editor and committed by a
            // single apply.
            for (key in getPrefs(account).all.keys)
                remove(key)
        }.apply()
    }

    fun getState(account: UserAccount): Pair<Boolean, Int> {
        val prefs = getPrefs(account)
        val enabled = prefs.getBoolean(enabledKey, false)
        // An account with nothing stored reads as disabled with timeout 0.
        val time = prefs.getInt(timeoutKey, 0)
        return Pair(enabled, time)
    }
}
