package settings

import android.content.Context
import app.settings2.UiPrefs
import com.salesforce.easdk.impl.network.WaveClient

/**
 * The SDK's settings for the signed-in user, such as the asset access flags that the server's UI
 * config sets after sign-in.
 */
object SdkPrefs {
    /** Set when the SDK starts. */
    lateinit var context: Context

    private val stores = HashMap<String, UiPrefs>()

    @JvmStatic
    fun getStore(): UiPrefs {
        val userId = WaveClient.getInstance().userId.ifBlank { "anonymous" }
        return synchronized(stores) {
            stores.getOrPut(userId) { UiPrefs(context.getSharedPreferences("sdk_prefs_$userId", Context.MODE_PRIVATE)) }
        }
    }
}
