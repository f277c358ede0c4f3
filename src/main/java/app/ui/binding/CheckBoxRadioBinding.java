/*
 * Concrete binding for a layout with a check box, a radio button, a label and a tooltip in a view
 * flipper. It has no variables and observes no fields, so its bind cycle only sets and clears one
 * dirty flag.
 */
package app.ui.binding;

import com.salesforce.easdk.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class CheckBoxRadioBinding extends FlipperOptionBinding
{

	public static final SparseIntArray viewIdMap;

	/**
	 * Starts at zero, and the constructor does not call invalidateAll, so hasPendingBindings
	 * reports false until invalidateAll first sets it to 1.
	 */
	public long dirtyFlags;

	static
	{
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.option_root, 1);
		viewIdMap.put(R.id.check_box, 2);
		viewIdMap.put(R.id.check_box_label, 3);
		viewIdMap.put(R.id.check_box_tooltip, 4);
		viewIdMap.put(R.id.radio_button_option, 5);
	}

	public CheckBoxRadioBinding(DataBindingComponent component, View root, android.widget.CheckBox check, android.widget.LinearLayout container,
			android.widget.TextView label, android.widget.RadioButton radio, android.widget.ViewFlipper flipper, android.widget.TextView tooltip)
	{
		super(component, root, check, container, label, radio, flipper, tooltip);
	}

	@Override
	public final void executeBindings()
	{
		// Each read and write of the flag holds this binding's monitor, so a value set by
		// invalidateAll on one thread is seen by hasPendingBindings on another.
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
		return false;
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
