package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import com.salesforce.analytics.chart.eclairng.EclairNGChartView;

/**
 * Holds a chart view with an anchor view and a frame layout. The references are final and set
 * once.
 */
public abstract class ChartContainerBinding extends I1.i_2 {
    public static final int INIT_FLAG = 0;
    public final View anchorView;
    public final EclairNGChartView chartView;
    public final FrameLayout frameLayout;

    public ChartContainerBinding(I1.c_2 bindingComponent, View v, View anchorView, EclairNGChartView eclairNGChartView, FrameLayout frameLayout) {
        super(0, v, bindingComponent);
        this.anchorView = anchorView;
        this.chartView = eclairNGChartView;
        this.frameLayout = frameLayout;
    }
}
