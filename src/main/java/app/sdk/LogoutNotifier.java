package app.sdk;

import android.database.Observable;

import app.events.AppEventListener;

import com.salesforce.wave.ui.settings.WaveManageSpaceActivity;

import java.util.Iterator;

/**
 * Shared singleton. Every registered observer is cast to WaveManageSpaceActivity, so any other
 * observer type throws during dispatch.
 */
public final class LogoutNotifier extends Observable {
    public static final LogoutNotifier instance = new LogoutNotifier();

    public final void dispatchEvent(AppLifecycleEvent event) {
        // Holding the observer lock stops registration changes from breaking the iteration.
        synchronized (this.mObservers) {
            Iterator it = this.mObservers.iterator();
            while (it.hasNext()) {
                AppEventListener observer = (AppEventListener) it.next();
                AppLifecycleEvent appLifecycleEvent = AppLifecycleEvent.LogoutComplete;
                WaveManageSpaceActivity waveManageSpaceActivity = (WaveManageSpaceActivity) observer;
                if (event.equals(appLifecycleEvent)) {
                    waveManageSpaceActivity.handleManageSpace();
                }
            }
        }
    }
}
