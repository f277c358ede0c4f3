/*
 * Concrete binding over a single Compose view. With no variables and no observed fields, its bind
 * cycle only tracks whether invalidateAll has run since the last executeBindings.
 */
package app.ui.binding;

import com.salesforce.easdk.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class ComposeItemBinding extends ComposeBinding
{
	public static final SparseIntArray viewIdMap;

	/**
	 * Stays zero until invalidateAll sets it to 1, and executeBindings sets it back to 0, so
	 * hasPendingBindings is true only between those two calls.
	 */
	public long dirtyFlags;

	static
	{
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.compose_view, 1);
	}

	public ComposeItemBinding(DataBindingComponent component, View root, androidx.compose.ui.platform.ComposeView view)
	{
		super(component, root, view);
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
