package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.navigation.fragment.NavHostFragment;
import androidx.viewpager.widget.ViewPager;

import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeDashboardRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.StubSessionTest;

/** A page change reaches the runtime, which runs that page's step; the page's link opens the other dashboard, and Back returns to the first showing its number. */
@RunWith(RobolectricTestRunner.class)
public class DashboardPagesTest extends StubSessionTest {
    @Test
    public void aPageChangeRunsItsStepAndTheLinkOpensTheOtherDashboard() throws Exception {
        JSRuntime.INSTANCE.registerServices();
        NavHostFragment host = DashboardFragmentTest.host(R.navigation.tcrm_dashboard_nav_graph, "0FKA0000000001");
        DashboardFragment first = (DashboardFragment) DashboardFragmentTest.current(host);
        idleUntil(() -> shows(first.requireView(), "69,000"));

        ((ViewPager) DashboardFragmentTest.find(first.requireView(), ViewPager.class)).setCurrentItem(1, false);
        JSRuntimeDashboardRuntime runtime = first.getPresenter().getDashboardSession().getRuntimeEngine().getMobileDashboard().getRuntime();
        idleUntil(() -> runtime.getLastResult("won_1").getRecordCount() == 1);
        assertEquals(39000, runtime.getLastResult("won_1").getRecordsAsNode().get(0).path("sum_Amount").asInt());
        // The second page's number widget got the result.
        idleUntil(() -> shows(first.requireView(), "39,000"));
        assertTrue(shows(first.requireView(), "39,000"));

        View link = DashboardFragmentTest.find(first.requireView(), "Bookings");
        while (!link.isClickable()) link = (View) link.getParent();
        link.performClick();
        idleUntil(() -> DashboardFragmentTest.current(host) != first && DashboardFragmentTest.current(host).getView() != null && shows(DashboardFragmentTest.current(host).getView(), "17,250"));
        assertEquals("0FKA0000000002", DashboardFragmentTest.current(host).requireArguments().getString("dashboardId"));
        assertTrue(shows(DashboardFragmentTest.current(host).requireView(), "17,250"));

        // Back returns to the first dashboard, whose recreated view shows its number again once laid out
        // (a device lays it out on its next frame; Robolectric lays out nothing by itself).
        host.requireActivity().getOnBackPressedDispatcher().onBackPressed();
        frameUntil(() -> DashboardFragmentTest.current(host) == first && first.getView() != null && layOut(first.requireView()) && shows(first.requireView(), "69,000"));
        assertTrue(shows(first.requireView(), "69,000"));
    }
}
