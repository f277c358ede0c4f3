package app.ui.binding;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView;

import I1.c_2;
import I1.i_2;

/**
 * Abstract base pairing a range selector with a toolbar.
 */
public abstract class RangeSelectorToolbarBinding extends i_2 {

    public final RangeSelectorView rangeSelector;
    public final Toolbar toolbar;

    /**
     * The selector comes before the toolbar in the arguments.
     */
    public RangeSelectorToolbarBinding(final c_2 dataBindingComponent, final View view, final RangeSelectorView rangeSelector, final Toolbar toolbar) {
        super(0, view, dataBindingComponent);
        this.rangeSelector = rangeSelector;
        this.toolbar = toolbar;
    }
}
