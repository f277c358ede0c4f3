/*
 * Merges feature flags from registered sources with user overrides stored in SharedPreferences.
 * For each flag, enabled is first taken from its source; a stored boolean under the flag's
 * identifier, when present, replaces it. isEnabled and getFlagsWithOverrides follow this same
 * order, and setOverride writes the stored values.
 */
package app.featureflags

import android.content.SharedPreferences
import app.bridge.value.ServiceProvider
import app.flagsource.FeatureFlagSource

object FeatureFlagStore {
    val overrides = mutableMapOf<String, FeatureFlagSource>()
    private val sharedPrefsLazy = lazy(ServiceProvider(2))
    /**
     * The lazy value is read here, so the preferences are obtained as soon as the object is first
     * initialized.
     */
    private val prefsStore = PrefsWrapper(sharedPrefsLazy.value as SharedPreferences, 0)

    private fun getAllFlags(): List<FeatureFlag> {
        // Each flag's enabled value comes from source.isEnabled, not from the copy in
        // featureFlags. Flags that share an identifier across sources all appear.
        return overrides.values
            .flatMap { source ->
                source.featureFlags.map { flag ->
                    flag.copy(
                        enabled = source.isEnabled(flag.identifier)
                    )
                }
            }
    }

    fun getFlagsWithOverrides(): List<FeatureFlag> {
        return getAllFlags().map { flag ->
            val identifier = flag.identifier
            val override = if (!identifier.isBlank() && prefsStore.sp.contains(identifier)) {
                prefsStore.sp.getBoolean(identifier, false)
            } else {
                null
            }
            if (override != null) flag.copy(enabled = override)
            else flag
        }
    }

    fun isEnabled(identifier: String): Boolean {
        val override = if (!identifier.isBlank() && prefsStore.sp.contains(identifier)) {
            prefsStore.sp.getBoolean(identifier, false)
        } else {
            null
        }
        override?.let { return it }

        // If several sources list the identifier, the first one in the map's insertion order
        // decides. An identifier that no source lists yields false.
        return getAllFlags().firstOrNull { it.identifier == identifier }?.enabled ?: false
    }

    fun setOverride(identifier: String, value: Boolean) {
        if (!identifier.isBlank()) {
            val editor = prefsStore.sp.edit()
            editor.putBoolean(identifier, value)
            // apply writes to disk asynchronously, but later reads through the same
            // SharedPreferences already return the new value.
            editor.apply()
        }
    }
}
