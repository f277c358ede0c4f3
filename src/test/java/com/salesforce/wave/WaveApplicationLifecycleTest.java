package com.salesforce.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment;
import com.salesforce.easdk.impl.ui.dashboard.DashboardFragmentTest;
import com.salesforce.wave.ui.home.WaveAssetsPagerFragment;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import testing.LaunchedAppTest;

/** The process going to the background (WaveApplication's process lifecycle observer) uploads the runtime's log lines, each once. */
@RunWith(RobolectricTestRunner.class)
public class WaveApplicationLifecycleTest extends LaunchedAppTest {
    /** The runtime's own log lines (MobileExport.start's, stored through postLogs at session start) go to the server on background, and leave the store once the server has taken them. */
    @Test
    public void runtimeLogLinesAreUploadedWhenTheAppGoesToTheBackground() throws Exception {
        // The analytics events that the SDK publishes on background to the same endpoint are dropped here (the publisher's setting).
        System.setProperty("stub.analytics.path", "");
        idleUntil(() -> runtimeLogLines() > 0);
        int stored = runtimeLogLines();
        assertTrue(stored > 0);
        assertEquals(0, loglinesAtServer());

        toBackground();
        idleUntil(() -> loglinesAtServer() == stored && runtimeLogLines() == 0);
        assertEquals(stored, loglinesAtServer());
        assertEquals(0, runtimeLogLines());

        // Back in the foreground, a dashboard opened from Browse and left by Back logs the runtime's route line; the next background sends only that.
        main.restart().resume();
        DashboardFragmentTest.tapRow((WaveAssetsPagerFragment) tab(R.id.all_assets_rest), "Sales Pipeline");
        idleUntil(() -> current() instanceof DashboardFragment);
        back();
        idleUntil(() -> runtimeLogLines() > 0);
        int newer = runtimeLogLines();
        assertTrue(newer > 0);
        toBackground();
        idleUntil(() -> loglinesAtServer() == stored + newer && runtimeLogLines() == 0);
        assertEquals(stored + newer, loglinesAtServer());
        System.clearProperty("stub.analytics.path");
    }
}
