/*
 * Holds direct references to three views of a chart container layout (an anchor view, the chart
 * view and a frame layout) as final fields set once in the constructor. Before storing them, the
 * constructor hands the component, the root and 0 to i_2.
 */
package app.ui.binding;

import I1.i_2;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;

import com.salesforce.analytics.chart.eclairng.EclairNGChartView;

public abstract class ChartContainerBinding extends i_2 {
    public static final int INIT_FLAG = 0;
    public final View anchorView;
    public final EclairNGChartView chartView;
    public final FrameLayout frameLayout;

    public ChartContainerBinding(DataBindingComponent bindingComponent, View v, View anchorView, EclairNGChartView eclairNGChartView, FrameLayout frameLayout) {
        super(bindingComponent, v, 0);
        this.anchorView = anchorView;
        this.chartView = eclairNGChartView;
        this.frameLayout = frameLayout;
    }
}
