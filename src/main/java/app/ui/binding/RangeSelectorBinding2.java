/*
 * Base for a range selector form holding a range selector, a spinner, a view flipper and a value
 * selector. The subclass passes each view in, and the final fields fix those references at
 * construction. The selector argument becomes rangeSelector and the input argument becomes
 * valueSelector.
 */
package app.ui.binding;

import I1.i_2;

import android.view.View;
import android.widget.Spinner;
import android.widget.ViewFlipper;

import com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView;
import com.salesforce.easdk.impl.ui.rangeselector.ValueSelectorView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class RangeSelectorBinding2 extends i_2
{
	// views
	public final RangeSelectorView rangeSelector;
	public final Spinner spinner;
	public final ViewFlipper flipper;
	public final ValueSelectorView valueSelector;

	public RangeSelectorBinding2(DataBindingComponent component, View root, RangeSelectorView selector, Spinner spinner, ViewFlipper flipper, ValueSelectorView input)
	{
		super(component, root, 0);
		this.rangeSelector = selector;
		this.spinner = spinner;
		this.flipper = flipper;
		this.valueSelector = input;
	}
}
