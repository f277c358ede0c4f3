package sdk.bootstrap

import S8.H_2
import android.support.v4.media.session.a_2
import app.settings2.PrefsRegistry
import com.salesforce.easdk.impl.network.WaveClient

suspend fun fetchAdminSettings(scope: H_2) {
    // Any Throwable is logged, not rethrown. On failure the admin settings stay unchanged.
    try {
        val attributes = WaveClient.getInstance().customAttributes
        PrefsRegistry.adminSettings.update(attributes)
    } catch (e: Throwable) {
        a_2.x(scope, "fetchAdminSettings", e.message, e)
    }
}
