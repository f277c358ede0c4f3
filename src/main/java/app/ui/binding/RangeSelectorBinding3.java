/*
 * Exposes seven views of a range selector layout as final fields: an anchor, a title, a chips row,
 * the RangeSelectorView, a single-row and a two-row widget view, and a frame. It extends
 * ViewDataBinding directly with 0 observable local fields. RangeSelectorBindingImpl fills these
 * fields from a mapped binding array.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.salesforce.easdk.impl.ui.common.SingleRowWidgetView;
import com.salesforce.easdk.impl.ui.common.TwoRowWidgetView;
import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView;

public abstract class RangeSelectorBinding3 extends ViewDataBinding {
    public static final int INIT_FLAG = 0;

    public final View anchorView;
    public final FrameLayout frameLayout;
    public final LinearLayout chipsLayout;
    public final RangeSelectorView rangeSelector;
    public final SingleRowWidgetView singleRow;
    public final TextView titleView;
    public final TwoRowWidgetView twoRow;

    /**
     * The parameter order (anchor, title, chips, selector, single row, two row, frame) is the
     * order in which RangeSelectorBindingImpl passes its cast array slots, so a reorder must
     * change both places.
     */
    public RangeSelectorBinding3(DataBindingComponent bindingComponent, View v, View anchorView, TextView titleView, LinearLayout chipsLayout, RangeSelectorView rangeSelectorView, SingleRowWidgetView singleRowWidgetView, TwoRowWidgetView twoRowWidgetView, FrameLayout frameLayout) {
        super(bindingComponent, v, 0);
        this.anchorView = anchorView;
        this.titleView = titleView;
        this.chipsLayout = chipsLayout;
        this.rangeSelector = rangeSelectorView;
        this.singleRow = singleRowWidgetView;
        this.twoRow = twoRowWidgetView;
        this.frameLayout = frameLayout;
    }
}
