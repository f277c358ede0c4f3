/*
 * Concrete range selector form binding whose views come straight from the caller. Its bind cycle
 * has no variables or observed fields, so it only tracks whether invalidateAll has run since the
 * last executeBindings.
 */
package app.ui.binding;

import com.salesforce.easdk.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class RangeSelectorFormBinding extends RangeSelectorBinding2
{
	public static final SparseIntArray viewIdMap;

	/**
	 * Zero at start, since the constructor does not invalidate. invalidateAll sets it to 1 and
	 * executeBindings sets it to 0.
	 */
	public long dirtyFlags;

	static
	{
		viewIdMap = new SparseIntArray();
		// Slots as the mapper reads them: the operator spinner 1, the range flipper 2, the range
		// selector 3 and the value selector 4.
		viewIdMap.put(R.id.operator_spinner, 1);
		viewIdMap.put(R.id.range_flipper, 2);
		viewIdMap.put(R.id.range_selector, 3);
		viewIdMap.put(R.id.value_selector, 4);
	}

	public RangeSelectorFormBinding(DataBindingComponent component, View root, com.salesforce.easdk.impl.ui.rangeselector.RangeSelectorView
			rangeSelector, android.widget.Spinner spinner, android.widget.ViewFlipper flipper, com.salesforce.easdk.impl.ui.rangeselector
			.ValueSelectorView valueSelector)
	{
		super(component, root, rangeSelector, spinner, flipper, valueSelector);
	}

	@Override
	public final void executeBindings()
	{
		synchronized(this) {
		dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean hasPendingBindings()
	{
		synchronized(this) {
		if(dirtyFlags != 0L)
		{
		return true;
		}
		}
		return false;
	}

	@Override
	public final void invalidateAll()
	{
		synchronized(this) {
		dirtyFlags = 1;
		}
		requestRebind();
	}

	@Override
	public final boolean setVariable(int localFieldId, Object object)
	{
		// Returning false for every id tells the library that this layout accepts no variable.
		return false;
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
