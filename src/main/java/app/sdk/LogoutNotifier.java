/*
 * Keeps one shared observer registry and relays lifecycle events to it; on LogoutComplete each
 * registered observer runs its manage-space handling, other events cause no action.
 */
package app.sdk;

import android.database.Observable;

import app.events.AppEventListener;

import com.salesforce.wave.ui.settings.WaveManageSpaceActivity;

import java.util.ArrayList;
import java.util.Iterator;

public final class LogoutNotifier extends Observable {
    public static final LogoutNotifier instance = new LogoutNotifier();

    /**
     * Locking mObservers, the list that Observable's register and unregister methods also lock,
     * keeps the copy consistent with concurrent registration.
     */
    public final void dispatchEvent(AppLifecycleEvent event) {
        // The observers are walked over a copy, so that one may unregister while it is told.
        synchronized (this.mObservers) {
            Iterator it = new ArrayList(this.mObservers).iterator();
            while (it.hasNext()) {
                AppEventListener observer = (AppEventListener) it.next();
                AppLifecycleEvent appLifecycleEvent = AppLifecycleEvent.LogoutComplete;
                // The cast runs for every observer before the event is checked, so only
                // WaveManageSpaceActivity instances may be registered; any other type throws
                // ClassCastException on any dispatch.
                WaveManageSpaceActivity waveManageSpaceActivity = (WaveManageSpaceActivity) observer;
                if (event.equals(appLifecycleEvent)) {
                    waveManageSpaceActivity.handleManageSpace();
                }
            }
        }
    }
}
