package com.salesforce.easdk.impl.ui.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.salesforce.analytics.chart.eclairng.EclairNGChartView;
import com.salesforce.analyticschartingfoundation.WaveAccessibilityList;
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testing.StubSessionTest;

/** The chart widget's step runs in the JS runtime and its chart draws one bar for each of the step's rows. */
@RunWith(RobolectricTestRunner.class)
public class DashboardChartTest extends StubSessionTest {
    @Test
    public void theChartWidgetDrawsABarForEachRowOfItsStep() throws Exception {
        JSRuntime.INSTANCE.registerServices();
        EclairNGChartView chart = DashboardFragmentTest.drawnChart(DashboardFragmentTest.open("0FKA0000000002").requireView());

        // sum('Amount') by Region over stubs/data/datasets.json: East 18,000, North 9,000, West 42,000.
        WaveAccessibilityList bars = chart.nativeChart.getAccessibilityElements();
        assertEquals(3, bars.size());
        assertEquals("East North West", bars.get(0).getLabel() + " " + bars.get(1).getLabel() + " " + bars.get(2).getLabel());
        float west = bars.get(2).getRect().getWidth();
        assertTrue(west > bars.get(0).getRect().getWidth() && west > bars.get(1).getRect().getWidth());
        assertEquals(bars.get(1).getRect().getWidth() * 42 / 9, west, 1f);
    }
}
