/*
 * Reports the app moving to the foreground or background. On start it logs an SDK Launch event for
 * CRMA and posts a foreground event. On stop it posts a background event.
 */
package sdk.bootstrap

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.SdkEvents
import app.events2.AppBackgroundedEvent
import app.events2.AppForegroundedEvent

class AnalyticsLifecycleObserver : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
        // The tracker returned here is discarded; only the lookup runs.
        AnalyticsSdk.getProvider(AnalyticsProduct.CRMA)
        SdkEvents.sendEvent(AnalyticsProduct.CRMA, "SDK Launch", emptyMap())
        AnalyticsSdk.analytics.post(AppForegroundedEvent())
    }

    override fun onStop(owner: LifecycleOwner) {
        AnalyticsSdk.analytics.post(AppBackgroundedEvent())
        AnalyticsSdk.getProvider(AnalyticsProduct.CRMA)
    }
}
