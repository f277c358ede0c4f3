/*
 * Turns gestures on a chart view group into chart actions, chosen by the mode number given at
 * construction. In mode 0 the chart must be a CustomCallback, and it is told of double taps and
 * confirmed single taps. In any other mode, only confirmed single taps act: they become clicks on
 * the EclairNG chart at the tap's x and y.
 */
package app.widget;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ViewGroup;
import com.salesforce.analytics.chart.base.BaseChartView;
import com.salesforce.analytics.chart.eclairng.EclairNGChartView;

public final class ChartTapListener extends GestureDetector.SimpleOnGestureListener {
    public final ViewGroup chart;
    public final int which;

    public ChartTapListener(ViewGroup viewGroup, int i) {
        this.which = i;
        this.chart = viewGroup;
    }

    @Override
    public boolean onDoubleTap(MotionEvent motionEvent) {
        // Modes other than 0 ignore double taps, and every mode returns whatever the base listener
        // returns.
        switch (this.which) {
            case 0:
                ((CustomCallback) this.chart).onDoubleTap();
                break;
        }
        return super.onDoubleTap(motionEvent);
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        switch (this.which) {
            case 0:
                ((CustomCallback) this.chart).onSingleTap();
                return super.onSingleTapConfirmed(motionEvent);
            default:
                BaseChartView._access$onMouseClick((EclairNGChartView) this.chart, motionEvent.getX(), motionEvent.getY());
                // Returning true marks the single tap as consumed, so in these modes the base
                // listener never sees it.
                return true;
        }
    }
}
