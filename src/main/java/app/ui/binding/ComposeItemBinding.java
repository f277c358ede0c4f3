package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import I1.c_2;

public final class ComposeItemBinding extends ComposeBinding
{
	public static final SparseIntArray viewIdMap;

	/**
	 * Starts at 0. L() sets it to 1, G() clears it, and J() reports any nonzero value.
	 */
	public long dirtyFlags;

	static
	{
		viewIdMap = new SparseIntArray();
		// compose_view maps to slot 1. Slot 0 has no id entry.
		viewIdMap.put(R.id.compose_view, 1);
	}

	public ComposeItemBinding(c_2 component, View root, androidx.compose.ui.platform.ComposeView view)
	{
		super(component, root, view);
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
