package com.salesforce.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.content.ComponentCallbacks2;
import app.dashboard3.DashboardCacheHolder;
import app.events2.AppBackgroundedEvent;
import app.events2.AppForegroundedEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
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

/** J49: the SDK's lifecycle observer announces background and foreground on the SDK bus; low memory drops the dashboard cache. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundBackgroundTest extends StubSessionTest {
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

    @Test
    public void backgroundAndForegroundAreAnnouncedAndLowMemoryDropsTheCaches() {
        Heard heard = new Heard();
        AnalyticsSdk.getAnalytics().register(heard);
        toBackground();
        main.start().resume();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("AppBackgroundedEvent", "AppForegroundedEvent"), heard.events);

        DashboardCacheHolder.cache.getEntries().put("SAQL:q", "records");
        WaveApplication.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        assertTrue(DashboardCacheHolder.cache.getEntries().isEmpty());
    }

    public static class Heard {
        final List<String> events = new ArrayList<>();

        @Subscribe
        public void onEvent(AppBackgroundedEvent event) {
            events.add(event.getClass().getSimpleName());
        }

        @Subscribe
        public void onEvent(AppForegroundedEvent event) {
            events.add(event.getClass().getSimpleName());
        }
    }
}
