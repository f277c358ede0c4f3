/*
 * Holds one user's UI config and feature flags: loadUiConfig fetches the config from the network
 * client, keeps it in uiConfig and copies feature flags into SDK preferences. The snapshot store
 * and preferences are created lazily, and a loader without a user id has no store and never loads.
 */
package session

import com.salesforce.easdk.impl.data.UIConfig
import com.salesforce.easdk.impl.network.WaveClient
import sdk.bootstrap.AnalyticsSdk
import settings.SdkPrefs
import snapshot.UserSnapshotStore

class UiConfigLoader(val userId: String?) {
    val clientLazy = lazy { userId?.let { UserSnapshotStore(it) } }
    val prefsLazy = lazy { SdkPrefs.getStore() }

    var uiConfig: UIConfig? = null

    suspend fun loadUiConfig() {
        if (userId == null) return
        val uiConfig = WaveClient.getInstance().getUIConfig()
        this.uiConfig = uiConfig
        // A null response still overwrites any earlier uiConfig with null, and the stored
        // preferences keep their previous values.
        if (uiConfig != null) {
            uiConfig.features?.let { features ->
                SdkPrefs.getStore().let { prefs ->
                    if (features.canUseUnifiedAnalytics) {
                        AnalyticsSdk.instance
                    }
                    prefs.preferences.edit().putBoolean("accessToOaAsset", false).apply()
                    prefs.preferences.edit().putBoolean("accessToEaAsset", features.userCanUseInsights).apply()
                    prefs.preferences.edit().putBoolean("canUseWelbeFen", features.canUseDashboardWelbeFen).apply()
                    prefs.preferences.edit().putBoolean("useJSLayout", features.canUseJSLayoutOnMobile).apply()
                }
            }
        }
    }
}
