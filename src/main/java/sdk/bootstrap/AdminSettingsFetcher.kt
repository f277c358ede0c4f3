/*
 * Copies the Wave client's custom attributes into the admin settings store.
 */
package sdk.bootstrap

import android.support.v4.media.session.a_2
import app.settings2.PrefsRegistry
import com.salesforce.easdk.impl.network.WaveClient
import kotlinx.coroutines.CoroutineScope

suspend fun fetchAdminSettings(scope: CoroutineScope) {
    // Catching Throwable routes every failure, Errors included, to a_2.x with the scope, so
    // callers never see an exception.
    try {
        val attributes = WaveClient.getInstance().customAttributes
        PrefsRegistry.getAdminSettings().saveAttributes(attributes)
    } catch (e: Throwable) {
        a_2.x(scope, "fetchAdminSettings", e.message, e)
    }
}
