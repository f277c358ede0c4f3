package com.salesforce.wave;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import O8.RuntimeLogStore;
import h4.QuerySpec;
import w6.QueryType;
import w6.SortOrder;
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
        RuntimeLogStore logs = WaveApplication.getInstance().getRuntimeLogStore();
        idleUntil(() -> stored(logs) > 0);
        int stored = stored(logs);
        assertTrue(stored > 0);
        assertEquals(0, loglinesAtServer());

        toBackground();
        idleUntil(() -> loglinesAtServer() == stored);
        assertEquals(stored, loglinesAtServer());
    }

    private static int stored(RuntimeLogStore logs) {
        try {
            return logs.isOpen() ? logs.smartStore.query(new QuerySpec(QueryType.range, SortOrder.ascending), 0).length() : 0;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
