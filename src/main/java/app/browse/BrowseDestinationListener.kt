/*
 * Opens and closes browse sessions as navigation changes. Entering a browse destination while no
 * session is open resets the shared tracker's properties, and leaving browse while a session is
 * open sends a "Browse Summary" event. The tracker's dirty flag, which it shares with the
 * lifecycle observer, marks an open session.
 */
package app.browse

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavController.OnDestinationChangedListener
import androidx.navigation.NavDestination
import app.analytics.SdkEvents
import app.analytics.SessionProperties
import sdk.bootstrap.AnalyticsProduct

class BrowseDestinationListener(val observer: BrowseLifecycleObserver) : OnDestinationChangedListener {
    override fun onDestinationChanged(
        controller: NavController,
        destination: NavDestination,
        args: Bundle?
    ) {
        val tab2 = observer
        val id = destination.id

        // Moving from one browse destination to another keeps the session open: dirty is already
        // true, so the branch returns without a reset.
        if (id in tab2.browseDestIds) {
            if (!tab2.browseTracker.dirty) {
                tab2.browseTracker.dirty = true
                val properties = tab2.browseTracker.properties
                // The asset tab survives the reset, and it falls back to "Dashboards" when none
                // was recorded.
                val assetTab = (properties["Asset Tab"] as String?) ?: "Dashboards"
                properties.clear()
                properties.putAll(SessionProperties.DEFAULT_PROPERTIES)
                properties["Asset Tab"] = assetTab
            } else {
                return
            }
        } else if (tab2.browseTracker.dirty) {
            // Cleared before sending, so a later stop does not send the same summary a second
            // time.
            tab2.browseTracker.dirty = false
            SdkEvents.sendEvent(
                AnalyticsProduct.CRMA,
                "Browse Summary",
                tab2.browseTracker.properties
            )
        }
    }
}
