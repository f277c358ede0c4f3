package com.salesforce.androidsdk.analytics;

import static org.junit.Assert.assertTrue;

import android.content.pm.ApplicationInfo;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import testing.LaunchedAppTest;

/** Going to the background has WorkManager run the publishing worker, which sends the user's stored events to the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AnalyticsPublishingWorkerTest extends LaunchedAppTest {
    @Test
    public void goingToTheBackgroundPublishesTheStoredEvents() throws Exception {
        // A device's package manager names the application's process after the package; Robolectric leaves the name
        // null, and WorkManager's GreedyScheduler then takes the process for a secondary one and runs no work.
        ApplicationInfo app = RuntimeEnvironment.getApplication().getApplicationInfo();
        app.processName = app.packageName;
        int stored = storedEvents().size();
        assertTrue(stored > 0);
        int before = loglinesAtServer() + runtimeLogLines();
        toBackground();
        idleUntil(() -> storedEvents().isEmpty());
        assertTrue(storedEvents().isEmpty());
        // The server holds the runtime's log lines (uploaded on stop) and the events, with any that leaving the screen logged.
        assertTrue(loglinesAtServer() >= before + stored);
    }
}
