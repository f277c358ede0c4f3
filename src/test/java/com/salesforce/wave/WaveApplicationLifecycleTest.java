package com.salesforce.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.LaunchedAppTest;

/** J46: the process going to the background (WaveApplication's process lifecycle observer) uploads the runtime's log lines. */
@RunWith(RobolectricTestRunner.class)
public class WaveApplicationLifecycleTest extends LaunchedAppTest {
    /** J46: the runtime's own log lines (MobileExport.start's, stored through postLogs at session start) go to the server on background. */
    @Test
    public void runtimeLogLinesAreUploadedWhenTheAppGoesToTheBackground() throws Exception {
        // The analytics events that the SDK publishes on background (J45) to the same endpoint are dropped here (the publisher's setting).
        System.setProperty("stub.analytics.path", "");
        idleUntil(() -> runtimeLogLines() > 0);
        int stored = runtimeLogLines();
        assertTrue(stored > 0);
        assertEquals(0, loglinesAtServer());

        toBackground();
        idleUntil(() -> loglinesAtServer() == stored);
        assertEquals(stored, loglinesAtServer());
        System.clearProperty("stub.analytics.path");
    }
}
