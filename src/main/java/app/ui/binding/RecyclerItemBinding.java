/*
 * Builds a titled list item from a single root. mapBindings collects three slots, and the private
 * constructor passes the title and the list to TextRecyclerBinding. It then clears the root tag,
 * tags the root with this binding and invalidates.
 */
package app.ui.binding;

import com.salesforce.easdk.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class RecyclerItemBinding extends TextRecyclerBinding
{
	public static final SparseIntArray viewIdMap;

	/**
	 * Starts as -1, with every bit set, and the constructor's invalidateAll replaces it with 1.
	 */
	public long dirtyFlags = -1;

	static
	{
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.list, 1);
		viewIdMap.put(R.id.action_item_title, 2);
	}

	public RecyclerItemBinding(View root)
	{
		this(root, ViewDataBinding.mapBindings(null, root, 3, null, viewIdMap));
	}

	private RecyclerItemBinding(View root, Object[] os)
	{
		// Slot 2, the action item title, becomes titleView, and slot 1, the list, becomes
		// recyclerView. Slot 0 is the root frame.
		super(null, root, (android.widget.TextView)os[2], (androidx.recyclerview.widget.RecyclerView)os[1]);
		((android.widget.FrameLayout)os[0]).setTag(null);
		setRootTag(root);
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
