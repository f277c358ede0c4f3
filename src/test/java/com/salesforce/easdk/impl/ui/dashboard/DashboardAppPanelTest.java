package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.salesforce.easdk.impl.eventbus.DashboardLaunchData;
import com.salesforce.wave.ui.home.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.bootstrap.AnalyticsSdk;
import testing.LaunchedAppTest;

/** The dashboard's title opens the app panel, which lists the dashboards of the dashboard's app; the one picked opens. */
@RunWith(RobolectricTestRunner.class)
public class DashboardAppPanelTest extends LaunchedAppTest {
    @Test
    public void theTitleOpensTheAppPanelAndThePickedDashboardOpens() throws Exception {
        DashboardFragment first = launch(main.get(), new DashboardLaunchData("0FKA0000000001", "Browse"));
        idleUntil(() -> shows(first.requireView(), "69,000"));
        first.getToolbarBinding().getRoot().performClick();
        // The panel lists the dashboards of the Sales App folder (stubs/data/assets.json).
        frameUntil(() -> panel(first) != null && DashboardFragmentTest.find(panel(first), "Sales Bookings") != null);
        View row = DashboardFragmentTest.find(panel(first), "Sales Bookings");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        row.performClick();
        idleUntil(() -> current(main.get()) != first && current(main.get()).getView() != null
                && shows(current(main.get()).getView(), "17,250"));
        assertEquals("0FKA0000000002", current(main.get()).requireArguments().getString("dashboardId"));
        assertTrue(shows(current(main.get()).requireView(), "17,250"));
    }

    /** Opens a dashboard in the launched app as its lists do: the launch data posted on the SDK's bus, which MainActivity navigates by. */
    static DashboardFragment launch(MainActivity activity, DashboardLaunchData data) throws InterruptedException {
        AnalyticsSdk.getAnalytics().post(data);
        idleUntil(() -> current(activity) instanceof DashboardFragment && current(activity).getView() != null);
        return (DashboardFragment) current(activity);
    }

    private static Fragment current(MainActivity activity) {
        return activity.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager().getPrimaryNavigationFragment();
    }

    private static View panel(DashboardFragment dashboard) {
        Fragment panel = dashboard.getChildFragmentManager().findFragmentByTag("ValleLioPanelFragment");
        return panel == null || panel.getView() == null ? null : panel.requireView();
    }
}
