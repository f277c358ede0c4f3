/*
 * Opens a dashboard from the Browse tab and taps the chart's West bar with a touch down and up at
 * the centre of its accessibility rectangle. It then follows the selection bar's Go to page into
 * LensFragment. It checks that the lens carries the chart step's SAQL as step_1 and that its chart
 * presenter's last result has three records. current() reads the screen shown in the app's
 * navigation host on each poll.
 */
package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;



import com.salesforce.analytics.chart.eclairng.EclairNGChartView;
import com.salesforce.analyticschartingfoundation.JNITypes;
import com.salesforce.easdk.impl.ui.lens.LensFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.salesforce.wave.ui.home.WaveAssetsPagerFragment;
import testing.LaunchedAppTest;

/** A tap on a bar of the chart of a dashboard opened from Browse selects its row; the selection bar's explore opens the chart's step in the lens screen. */
@RunWith(RobolectricTestRunner.class)
public class DashboardExploreTest extends LaunchedAppTest {
    @Test
    public void exploreFromTheSelectedChartOpensItsQueryInTheLens() throws Exception {
        DashboardFragmentTest.tapRow((WaveAssetsPagerFragment) tab(com.salesforce.wave.R.id.all_assets_rest), "Sales Bookings");
        idleUntil(() -> current() instanceof DashboardFragment && current().getView() != null);
        View root = current().requireView();
        EclairNGChartView chart = DashboardFragmentTest.drawnChart(root);

        // Index 2 is West, the third bar, since the bars come ordered East, North, West.
        JNITypes.Rect west = chart.nativeChart.getAccessibilityElements().get(2).getRect();
        // The touch events go to the chart's TextureView child, the view the chart draws on.
        View texture = DashboardFragmentTest.find(chart, TextureView.class);
        // Centre of West's rectangle: x plus half the width, y plus half the height.
        float x = west.getX() + west.getWidth() / 2, y = west.getY() + west.getHeight() / 2;
        long now = SystemClock.uptimeMillis();
        // DOWN then UP at the same point, 20 ms apart, makes a tap rather than a drag or long
        // press.
        texture.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        texture.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        // The chart's interaction (navigate to explore its step) is offered on the selection bar.
        frameUntil(() -> DashboardFragmentTest.find(root, VisualizationWidgetSelectionBar.class).getVisibility() == View.VISIBLE);
        assertTrue(shows(root, "Go to page"));

        DashboardFragmentTest.find(root, "Go to page").performClick();
        // The lens fills its presenter and lens JSON after the fragment appears, so both are
        // waited on before the query is read.
        frameUntil(() -> current() instanceof LensFragment && ((LensFragment) current()).presenter != null
            && ((LensFragment) current()).presenter.getExplorerController().getLensJson() != null);
        LensFragment lens = (LensFragment) current();
        // The step groups the dataset by Region, sums Amount and orders the regions ascending,
        // matching the three bars tapped on the dashboard.
        assertEquals("q = load \"opportunities\"; q = group q by 'Region'; q = foreach q generate 'Region', sum('Amount') as 'sum_Amount'; q = order q by 'Region' asc;",
            lens.presenter.getExplorerController().getLensJson().path("state").path("steps").path("step_1").path("query").asText());
        // The lens shows its chart with the step's rows.
        idleUntil(() -> lens.presenter.getExplorerController().getChartPresenter() != null
            && lens.presenter.getExplorerController().getChartPresenter().getLastResultMessage() != null
            && lens.presenter.getExplorerController().getChartPresenter().getLastResultMessage().getRecordCount() == 3);
        // Three regions give three records, one for each bar of the dashboard's chart.
        assertEquals(3, lens.presenter.getExplorerController().getChartPresenter().getLastResultMessage().getRecordCount());
    }
}
