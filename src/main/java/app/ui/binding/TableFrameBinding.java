/*
 * Builds a table binding from a view array. mapBindings fills three slots, only the table coming
 * through the id map, and the private constructor passes them to TableBinding2. It then clears the
 * tags and invalidates.
 */
package app.ui.binding;

import com.salesforce.easdk.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class TableFrameBinding extends TableBinding2
{

	public static final SparseIntArray viewIdMap;

	public long dirtyFlags = -1;

	static
	{
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.table_view, 2);
	}

	public TableFrameBinding(View[] views)
	{
		this(views, ViewDataBinding.mapBindings(null, views, 3, null, viewIdMap));
	}

	private TableFrameBinding(View[] views, Object[] os)
	{
		// Slot 1 becomes contentView and slot 0 becomes the frame. Neither has an id entry, so
		// both come from binding tags, which are cleared once the slots are read.
		super(null, views[0], (android.view.View)os[1], (android.widget.FrameLayout)os[0], (com.salesforce.easdk
				.impl.ui.widgets.table.view.TcrmTableView)os[2]);
		contentView.setTag(null);
		frameLayout.setTag(null);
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
