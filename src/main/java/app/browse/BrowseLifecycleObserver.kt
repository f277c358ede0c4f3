/*
 * Ties browse-session tracking to a lifecycle. The observer registers itself when constructed and
 * removes itself on destroy. It attaches the destination listener on start and detaches it on
 * stop, so only destination changes between those two calls are tracked. On stop it also sends any
 * open session as a "Browse Summary" event.
 */
package app.browse

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import app.analytics.SdkEvents
import app.analytics.SessionProperties
import app.analytics2.EventLogger
import app.page.SessionPropertiesProvider
import sdk.bootstrap.AnalyticsProduct
import sdk.bootstrap.AnalyticsSdk

class BrowseLifecycleObserver(
    val lifecycle: Lifecycle,
    val navController: NavController,
    val browseDestIds: Set<Int>
) : DefaultLifecycleObserver {

    /**
     * The tracker is the provider's lazy value, so every observer reads the same instance, and its
     * dirty flag is shared with the listener.
     */
    val browseTracker: SessionProperties =
        (AnalyticsSdk.instance.getProvider(AnalyticsProduct.CRMA) as EventLogger).let {
            SessionPropertiesProvider.lazyProperties.value
        }

    /**
     * Lazy so that onStart and onStop both get the same listener instance, because removal must
     * pass the exact instance that was added.
     */
    val destinationListener: Lazy<OnDestinationChangedListener> =
        lazy { BrowseDestinationListener(this) }

    init {
        lifecycle.addObserver(this)
    }

    override fun onStart(owner: LifecycleOwner) {
        navController.addOnDestinationChangedListener(
            destinationListener.value
        )
    }

    override fun onStop(owner: LifecycleOwner) {
        val tab2 = browseTracker
        // A stop while on a browse screen ends the session here, with the same send as leaving a
        // browse destination.
        if (tab2.dirty) {
            tab2.dirty = false
            SdkEvents.sendEvent(
                AnalyticsProduct.CRMA,
                "Browse Summary",
                tab2.properties
            )
        }

        navController.removeOnDestinationChangedListener(
            destinationListener.value
        )
    }

    override fun onDestroy(owner: LifecycleOwner) {
        lifecycle.removeObserver(this)
    }
}
