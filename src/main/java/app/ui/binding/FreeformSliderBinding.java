/*
 * Builds the binding for a freeform-and-slider input layout from an array of root views.
 * mapBindings walks the views into six slots, and the private constructor casts those slots to the
 * superclass's view parameters. It then clears the binding tags, tags the roots with this binding
 * and marks it dirty. With no variables, later bind cycles only clear the flag.
 */
package app.ui.binding;

import com.salesforce.easdk.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class FreeformSliderBinding extends InputFormBinding
{

	public static final SparseIntArray viewIdMap;

	public long dirtyFlags = -1;

	static
	{
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.freeform_label, 2);
		viewIdMap.put(R.id.freeform_content, 3);
		viewIdMap.put(R.id.slider_label, 4);
		viewIdMap.put(R.id.slider_content, 5);
	}

	public FreeformSliderBinding(View[] views)
	{
		// Slots 0 and 1 have no entry in the id map, so mapBindings can fill them only from the
		// views' binding tags. Slots 2 to 5 come from the id map.
		this(views, ViewDataBinding.mapBindings(null, views, 6, null, viewIdMap));
	}

	private FreeformSliderBinding(View[] views, Object[] os)
	{
		super(null, views[0], (android.view.View)os[1], (android.widget.LinearLayout)os[2], (com.salesforce.easdk.impl
				.ui.widgets.input.FreeformInputView)os[5], (android.widget.TextView)os[3], (com.salesforce.easdk.impl
				.ui.widgets.input.SliderInputView)os[4]);
		divider.setTag(null);
		((androidx.core.widget.NestedScrollView)os[0]).setTag(null);
		setRootTag(views);
		invalidateAll();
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
		return false;
	}

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
