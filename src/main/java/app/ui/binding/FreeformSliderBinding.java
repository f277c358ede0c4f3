package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import I1.i_2;

public final class FreeformSliderBinding extends InputFormBinding
{

	public static final SparseIntArray viewIdMap;

	/**
	 * All bits are set until the L() call in the constructor sets this to 1.
	 */
	public long dirtyFlags = -1;

	static
	{
		viewIdMap = new SparseIntArray();
		// Slots 0 and 1 have no id entry. The constructor casts them to NestedScrollView and to
		// the divider View.
		viewIdMap.put(R.id.freeform_label, 2);
		viewIdMap.put(R.id.freeform_content, 3);
		viewIdMap.put(R.id.slider_label, 4);
		viewIdMap.put(R.id.slider_content, 5);
	}

	public FreeformSliderBinding(View[] views)
	{
		this(views, i_2.O(views, 6, null, viewIdMap));
	}

	private FreeformSliderBinding(View[] views, Object[] os)
	{
		// os[5] (slider_content) is cast to FreeformInputView, os[3] (freeform_content) to
		// TextView, and os[4] (slider_label) to SliderInputView. The layout must keep these types
		// at these ids.
		super(null, views[0], (android.view.View)os[1], (android.widget.LinearLayout)os[2], (com.salesforce.easdk.impl
				.ui.widgets.input.FreeformInputView)os[5], (android.widget.TextView)os[3], (com.salesforce.easdk.impl
				.ui.widgets.input.SliderInputView)os[4]);
		divider.setTag(null);
		((androidx.core.widget.NestedScrollView)os[0]).setTag(null);
		T(views);
		L();
	}

	@Override
	public final void G()
	{
		synchronized(this) {
		dirtyFlags = 0L;
		}
	}

	@Override
	public final boolean J()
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
	public final void L()
	{
		synchronized(this) {
		dirtyFlags = 1;
		}
		R();
	}

	@Override
	public final boolean P(int localFieldId, Object object)
	{
		return false;
	}
}
