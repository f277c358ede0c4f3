/*
 * Checks, in the launched app, that a trip to the background and back posts a backgrounded event
 * and then a foregrounded event on the analytics bus. It also checks that a complete memory trim
 * empties the dashboard cache. A subscriber records each event's simple class name in arrival
 * order, so one list comparison checks both kinds and their order.
 */
package com.salesforce.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.content.ComponentCallbacks2;
import app.dashboard3.DashboardCacheHolder;
import app.events2.AppBackgroundedEvent;
import app.events2.AppForegroundedEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import sdk.bootstrap.AnalyticsSdk;
import testing.LaunchedAppTest;

/** The SDK's lifecycle observer announces background and foreground on the SDK bus; low memory drops the dashboard cache. */
@RunWith(RobolectricTestRunner.class)
public class ForegroundBackgroundTest extends LaunchedAppTest {
    @Test
    public void backgroundAndForegroundAreAnnouncedAndLowMemoryDropsTheCaches() {
        Heard heard = new Heard();
        // Registered only now, so events from the first launch are not heard and the list must
        // hold just this cycle's two.
        AnalyticsSdk.getAnalytics().register(heard);
        toBackground();
        main.start().resume();
        // Runs the main looper's queued work so that the foreground event is delivered before the
        // list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("AppBackgroundedEvent", "AppForegroundedEvent"), heard.events);

        // Seeds one entry so that an empty cache afterwards proves the trim removed something.
        DashboardCacheHolder.cache.getEntries().put("SAQL:q", "records");
        WaveApplication.getInstance().onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_COMPLETE);
        assertTrue(DashboardCacheHolder.cache.getEntries().isEmpty());
    }

    public static class Heard {
        /**
         * A repeated event shows up here as a duplicate and fails the equality check.
         */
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
