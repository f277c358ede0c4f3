/*
 * Hands out SharedPreferences wrappers scoped to the current user, one private file per user and
 * kind. Each getter first resolves the user key from WaveClient. It then returns the wrapper
 * cached for that key, or opens the file through the Context of the lazily created ContextHolder
 * and caches the new wrapper.
 */
package app.settings2

import android.content.Context
import com.salesforce.easdk.impl.network.WaveClient
import tabs.TabDependencyProvider

object PrefsRegistry {
    private val storeHolder = lazy(TabDependencyProvider(23))

    // Preference wrappers are cached per user identifier.
    private val uiPrefsCache = LinkedHashMap<String, UiPrefs>()
    private val adminSettingsCache = LinkedHashMap<String, SettingsStore>()
    private val feedbackCache = LinkedHashMap<String, FeedbackPrefs>()

    fun getAdminSettings(): SettingsStore {
        val userId = getUserIdentifier()
        // getOrPut opens the file only on the first call for a user; for example, user "u1" gets
        // file "admin_settings_u1", and later calls reuse that SettingsStore.
        return adminSettingsCache.getOrPut(userId) {
            val preferences = getStoreHolder().context.getSharedPreferences("admin_settings_$userId", Context.MODE_PRIVATE)
            SettingsStore(preferences)
        }
    }

    fun getStoreHolder(): ContextHolder {
        // The lazy value is cast on each call, so an initializer yielding another type throws
        // ClassCastException here.
        return storeHolder.value as ContextHolder
    }

    fun getFeedbackSettings(): FeedbackPrefs {
        val userId = getUserIdentifier()
        return feedbackCache.getOrPut(userId) {
            val preferences = getStoreHolder().context.getSharedPreferences("ea_feedback_$userId", Context.MODE_PRIVATE)
            FeedbackPrefs(preferences)
        }
    }

    @JvmStatic
    fun getUiPrefs(): UiPrefs {
        val userId = getUserIdentifier()
        return uiPrefsCache.getOrPut(userId) {
            val preferences = getStoreHolder().context.getSharedPreferences("ea_ui_prefs_$userId", Context.MODE_PRIVATE)
            UiPrefs(preferences)
        }
    }

    // Falls back to "anonymous" when no user id is set.
    fun getUserIdentifier(): String {
        val userId = WaveClient.getInstance().userId
        // Null, empty or whitespace-only ids such as " " all map to "anonymous", so those sessions
        // share one set of files.
        return if (userId.isNullOrBlank()) {
            "anonymous"
        } else userId
    }
}
