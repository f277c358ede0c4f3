/*
 * Holds a range selector view and a toolbar for RangeSelectorBinding, which hands both to this
 * constructor; 0 goes to the i_2 constructor as the third argument.
 */
package app.ui.binding;

import I1.i_2;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RangeSelectorToolbarBinding extends i_2 {

    public final RangeSelectorView rangeSelector;
    public final Toolbar toolbar;

    public RangeSelectorToolbarBinding(final DataBindingComponent dataBindingComponent, final View view, final RangeSelectorView rangeSelector, final Toolbar toolbar) {
        super(dataBindingComponent, view, 0);
        this.rangeSelector = rangeSelector;
        this.toolbar = toolbar;
    }
}
