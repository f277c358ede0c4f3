package settings

import android.content.Context
import app.settings2.UiPrefs
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.easdk.impl.network.WaveClient

/**
 * The SDK's settings for the signed-in user, such as the asset access flags that the server's UI
 * config sets after sign-in: the same per-user "ea_ui_prefs_" file that PrefsRegistry.getUiPrefs()
 * gives, where the browse tabs read those flags.
 */
object SdkPrefs {
    private val stores = HashMap<String, UiPrefs>()

    @JvmStatic
    fun getStore(): UiPrefs {
        val userId = WaveClient.getInstance().userId.ifBlank { "anonymous" }
        return synchronized(stores) {
            stores.getOrPut(userId) { UiPrefs(SalesforceSDKManager.getInstance().appContext.getSharedPreferences("ea_ui_prefs_$userId", Context.MODE_PRIVATE)) }
        }
    }
}
