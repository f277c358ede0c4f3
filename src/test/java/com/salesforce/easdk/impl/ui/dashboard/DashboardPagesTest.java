package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeDashboardRuntime;
import com.salesforce.easdk.impl.eventbus.DashboardLaunchData;
import com.salesforce.easdk.impl.network.WaveClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import testing.StubSessionTest;

/** J20: a page change reaches the runtime, which runs that page's step; the page's link opens the other dashboard. */
@RunWith(RobolectricTestRunner.class)
public class DashboardPagesTest extends StubSessionTest {
    @Test
    public void aPageChangeRunsItsStepAndTheLinkOpensTheOtherDashboard() throws Exception {
        JSRuntime.INSTANCE.registerServices();
        NavHostFragment host = NavHostFragment.create(R.navigation.tcrm_dashboard_nav_graph,
            new DashboardLaunchData("0FKA0000000001", "Browse", "", "", "", "", WaveClient.getInstance().getOrgId()).buildBundle());
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, host).setPrimaryNavigationFragment(host).commitNow();
        DashboardFragment first = (DashboardFragment) current(host);
        idleUntil(() -> shows(first.requireView(), "69,000"));

        ((ViewPager) DashboardFragmentTest.find(first.requireView(), ViewPager.class)).setCurrentItem(1, false);
        JSRuntimeDashboardRuntime runtime = first.getPresenter().getDashboardSession().getRuntimeEngine().getMobileDashboard().getRuntime();
        idleUntil(() -> runtime.getLastResult("won_1").getRecordCount() == 1);
        assertEquals(39000, runtime.getLastResult("won_1").getRecordsAsNode().get(0).path("sum_Amount").asInt());

        View link = DashboardFragmentTest.find(first.requireView(), "Bookings");
        while (!link.isClickable()) link = (View) link.getParent();
        link.performClick();
        idleUntil(() -> current(host) != first && current(host).getView() != null && shows(current(host).getView(), "17,250"));
        assertEquals("0FKA0000000002", current(host).requireArguments().getString("dashboardId"));
        assertTrue(shows(current(host).requireView(), "17,250"));
    }

    private static Fragment current(NavHostFragment host) {
        return host.getChildFragmentManager().getPrimaryNavigationFragment();
    }
}
