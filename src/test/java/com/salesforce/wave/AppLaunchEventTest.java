package com.salesforce.wave;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.LaunchedAppTest;

/** Every time the process comes to the foreground, WaveApplication logs an App Launch event into the signed-in user's event store. */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchEventTest extends LaunchedAppTest {
    private long appLaunches() {
        return storedEvents().stream().filter(e -> "App Launch".equals(e.optString("name"))).count();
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
