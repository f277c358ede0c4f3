package app.nav.directions;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.page.EventType;
import app.page.Tracker;
import app.analytics2.EventLogger;

import com.bugsnag.android.k_2;
import com.bugsnag.android.n_2;
import com.bumptech.glide.b_2;
import com.salesforce.wave.WaveApplication;
import com.salesforce.wave.providers.WaveNetworkProvider;
import com.salesforce.wave.ui.home.MainActivity;

import reporting.ReporterConfig;
import sdk.bootstrap.AnalyticsProduct;
import sdk.bootstrap.AnalyticsSdk;
import sessions.SessionHelper;
import userstore.UserSessionStore;

import java.util.Collections;
import java.util.Map;
import java.util.logging.Level;

/**
 * One thread class for two jobs chosen by kind. 0 comes from the application-only constructor and
 * does startup. 1 comes from the activity constructor and does logout cleanup.
 */
public final class BackgroundTask extends Thread {
    public final Object payload;
    public final WaveApplication application;
    public final int kind;

    public BackgroundTask(WaveApplication application) {
        this.application = application;
        // For kind 0 the payload is this class's simple name, which is used as the source class in
        // the log call.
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
        switch (this.kind) {
            case 0: {
                Context context = this.application;
                ReporterConfig config;
                try {
                    // The config is read from the manifest meta-data. Any failure ends the thread
                    // here, before readyLatch is released.
                    config = k_2.g(context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData);
                } catch (Exception e) {
                    throw new IllegalStateException("Bugsnag is unable to read config from manifest.", e);
                }
                // Only the first run sets k_2.b while holding the lock. Later runs log a warning
                // and leave it unchanged.
                synchronized (k_2.a) {
                    if (k_2.b == null) {
                        k_2.b = new n_2(context, config);
                    } else {
                        k_2.e().q.h("Multiple Bugsnag.start calls detected. Ignoring.");
                    }
                }
                // Released only after the block above, so threads waiting on readyLatch see it
                // finished.
                WaveApplication.readyLatch.countDown();
                WaveApplication.LOG.logp(Level.INFO, (String) this.payload, "run", "Initialized");
                Tracker tracker = AnalyticsSdk.instance.getProvider(AnalyticsProduct.CRMA);
                Map map = Collections.emptyMap();
                ((EventLogger) tracker).logEvent("cold start", map, this.application.startTimeMillis, System.currentTimeMillis(), EventType.PAGE_VIEW, (String) null);
                return;
            }
            default: {
                // Holds the WaveApplication class monitor, the same lock used by that class's
                // static synchronized methods.
                synchronized (WaveApplication.class) {
                    this.application.userSession = null;
                    UserSessionStore.clear(WaveApplication.getInstance());
                }
                SessionHelper.getInstance().logout((MainActivity) this.payload, true);
                WaveNetworkProvider.setImpl(null);
                b_2 glide = b_2.a(this.application);
                // La caché de disco solo puede vaciarse fuera del hilo principal.
                if (Looper.myLooper() == Looper.getMainLooper()) {
                    throw new IllegalArgumentException("You must call this method on a background thread");
                }
                // Reached only off the main thread. Calling run() directly from the main thread
                // throws before this line.
                glide.c.f.a().clear();
                return;
            }
        }
    }
}
