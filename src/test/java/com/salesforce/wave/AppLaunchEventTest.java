package com.salesforce.wave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import accounts.SessionManager;
import app.util3.AnalyticsPublisher;
import publishing.EventBatch;
import app.events2.NetworkClientReadyEvent;
import androidx.startup.InitializationProvider;
import com.salesforce.eula.EulaActivity;
import com.salesforce.wave.ui.home.MainActivity;
import java.time.Duration;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import sdk.bootstrap.AnalyticsSdk;
import testing.StubSessionTest;

/** J47: every time the process comes to the foreground, WaveApplication logs an App Launch event into the signed-in user's event store. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchEventTest extends StubSessionTest {
    private ActivityController<MainActivity> main;

    @Before
    public void launch() throws Exception {
        EulaActivity.preferences = null;
        RuntimeEnvironment.getApplication().getSharedPreferences("eula", Context.MODE_PRIVATE).edit()
                .putInt("accepted_eula_version", 6).commit();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(RuntimeEnvironment.getApplication(), MainActivity.class);
        // As a device's process start does (and the start command): the manifest's androidx.startup provider attaches ProcessLifecycleOwner.
        Robolectric.setupContentProvider(InitializationProvider.class, "com.salesforce.wave.androidx-startup");
        main = Robolectric.buildActivity(MainActivity.class, intent).setup();
        idleUntil(() -> AnalyticsSdk.getAnalytics().getStickyEvent(NetworkClientReadyEvent.class) != null);
    }

    private void toBackground() {
        main.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private long appLaunches() {
        return new EventBatch(AnalyticsPublisher.forUser(SessionManager.getInstance().getCurrentUser()).getEventStoreManager())
                .events.stream().filter(e -> "App Launch".equals(e.optString("name"))).count();
    }

    @Test
    public void everyForegroundLogsAnAppLaunchEvent() {
        assertEquals(1, appLaunches());
        toBackground();
        main.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, appLaunches());
    }
}
