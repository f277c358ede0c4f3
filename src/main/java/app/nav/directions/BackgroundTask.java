/*
 * Runs one of two jobs on its own thread, fixed by which constructor was used. The one-argument
 * form starts Bugsnag, releases WaveApplication.readyLatch so waiting code can proceed, logs
 * readiness and records a "cold start" event spanning from the application's start time to now.
 * The two-argument form clears the stored session under the WaveApplication class lock, logs the
 * user out for the given activity, resets the network provider and clears Glide's disk cache.
 */
package app.nav.directions;

import android.content.Context;
import android.os.Looper;

import app.page.EventType;
import app.page.Tracker;
import app.analytics2.EventLogger;

import com.bugsnag.android.Bugsnag;
import com.bumptech.glide.Glide;
import com.salesforce.wave.WaveApplication;
import com.salesforce.wave.providers.WaveNetworkProvider;
import com.salesforce.wave.ui.home.MainActivity;

import sdk.bootstrap.AnalyticsProduct;
import sdk.bootstrap.AnalyticsSdk;
import v6.SessionHelper;
import w6.UserSessionStore;

import java.util.Collections;
import java.util.Map;
import java.util.logging.Level;

public final class BackgroundTask extends Thread {
    /**
     * Holds this class's simple name, used as the log source, for kind 0, or the MainActivity for
     * kind 1.
     */
    public final Object payload;
    public final WaveApplication application;
    public final int kind;

    public BackgroundTask(WaveApplication application) {
        this.application = application;
        this.payload = app.nav.directions.BackgroundTask.class.getSimpleName();
        this.kind = 0;
    }

    public BackgroundTask(WaveApplication application, MainActivity mainActivity) {
        this.application = application;
        this.payload = mainActivity;
        this.kind = 1;
    }

    @Override
    public final void run() {
        // Any kind other than 0 takes the logout path.
        switch (this.kind) {
            case 0: {
                Context context = this.application;
                // The config is read from the manifest meta-data; a failure ends the thread here,
                // before readyLatch is released. Later starts are ignored with a warning.
                Bugsnag.start(context);
                WaveApplication.readyLatch.countDown();
                WaveApplication.LOG.logp(Level.INFO, (String) this.payload, "run", "Initialized");
                Tracker tracker = AnalyticsSdk.INSTANCE.getProvider(AnalyticsProduct.CRMA);
                Map map = Collections.emptyMap();
                ((EventLogger) tracker).logEvent("cold start", map, this.application.startTimeMillis, System.currentTimeMillis(), EventType.PAGE_VIEW, null);
                return;
            }
            default: {
                // Holding the class lock keeps the two resets together with respect to any code
                // that also synchronizes on WaveApplication.class.
                synchronized (WaveApplication.class) {
                    this.application.runtimeLogStore = null;
                    UserSessionStore.clear(WaveApplication.getInstance());
                }
                SessionHelper.getInstance().logout((MainActivity) this.payload, true);
                WaveNetworkProvider.setImpl(null);
                Glide glide = Glide.get(this.application);
                // La caché de disco solo puede vaciarse fuera del hilo principal.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalArgumentException("You must call this method on a background thread");
                }
                glide.clearDiskCache();
                return;
            }
        }
    }
}
