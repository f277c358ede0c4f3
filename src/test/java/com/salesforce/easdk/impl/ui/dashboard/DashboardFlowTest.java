package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.dashboard.number.NumberCell;

import testing.StubSessionTest;

/** A tap on a number widget with a flow interaction runs the auto-launched flow on the server with the mapped inputs. */
@RunWith(RobolectricTestRunner.class)
public class DashboardFlowTest extends StubSessionTest {
    @Test
    public void theWidgetsFlowInteractionRunsTheFlowWithItsInputs() throws Exception {
        JSRuntime.INSTANCE.registerServices();
        // The snackbar with the flow's message shows over the dashboard, in the activity's window.
        View root = DashboardFragmentTest.open("0FKA0000000026").requireActivity().getWindow().getDecorView();
        idleUntil(() -> shows(root, "69,000"));
        View cell = DashboardFragmentTest.find(root, "69,000");
        while (!(cell instanceof NumberCell)) cell = (View) cell.getParent();
        cell.performClick();
        // stubs/data/bundles.json: the widget's interaction maps the static record id (a one-value list) to the flow's one input.
        idleUntil(() -> !server.records("flowRuns").isEmpty());
        assertEquals("500A0000000026", server.records("flowRuns").get(0).at("/inputs/recordId/0").asText());
        String refreshed = root.getContext().getString(R.string.auto_launch_dashboard_flow_refresh, "Escalate_Case");
        idleUntil(() -> shows(root, refreshed));
        assertTrue(shows(root, refreshed));
    }
}
