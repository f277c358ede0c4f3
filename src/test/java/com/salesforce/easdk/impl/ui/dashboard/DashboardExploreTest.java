package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;

import androidx.navigation.fragment.NavHostFragment;

import app.events2.NetworkClientReadyEvent;

import com.salesforce.analytics.chart.eclairng.EclairNGChartView;
import com.salesforce.analyticschartingfoundation.JNITypes;
import com.salesforce.easdk.R;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;
import com.salesforce.easdk.impl.ui.lens.LensFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import sdk.bootstrap.AnalyticsSdk;
import testing.StubSessionTest;

/** J19-J20: a tap on a bar of the chart selects its row; the selection bar's explore opens the chart's step in the lens screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardExploreTest extends StubSessionTest {
    @Test
    public void exploreFromTheSelectedChartOpensItsQueryInTheLens() throws Exception {
        JSRuntime.INSTANCE.registerServices();
        AnalyticsSdk.getAnalytics().postSticky(NetworkClientReadyEvent.INSTANCE);
        NavHostFragment host = DashboardFragmentTest.host(R.navigation.nav_graph, "0FKA0000000002");
        View root = DashboardFragmentTest.current(host).requireView();
        EclairNGChartView chart = DashboardFragmentTest.drawnChart(root);

        JNITypes.Rect west = chart.nativeChart.getAccessibilityElements().get(2).getRect();
        View texture = DashboardFragmentTest.find(chart, TextureView.class);
        float x = west.getX() + west.getWidth() / 2, y = west.getY() + west.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        texture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        texture.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        // The chart's interaction (navigate to explore its step) is offered on the selection bar.
        frameUntil(() -> DashboardFragmentTest.find(root, VisualizationWidgetSelectionBar.class).getVisibility() == View.VISIBLE);
        assertTrue(shows(root, "Go to page"));

        DashboardFragmentTest.find(root, "Go to page").performClick();
        frameUntil(() -> DashboardFragmentTest.current(host) instanceof LensFragment
            && ((LensFragment) DashboardFragmentTest.current(host)).presenter.getExplorerController().getLensJson() != null);
        LensFragment lens = (LensFragment) DashboardFragmentTest.current(host);
        assertEquals("q = load \"opportunities\"; q = group q by 'Region'; q = foreach q generate 'Region', sum('Amount') as 'sum_Amount'; q = order q by 'Region' asc;",
            lens.presenter.getExplorerController().getLensJson().path("state").path("steps").path("step_1").path("query").asText());
    }
}
