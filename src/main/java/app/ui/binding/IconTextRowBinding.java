/*
 * Builds an icon row binding from a single root. mapBindings collects four slots, and the private
 * constructor passes three of them to IconTextBinding. It then clears the root's tag, tags the
 * root with this binding and invalidates.
 */
package app.ui.binding;

import com.salesforce.easdk.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class IconTextRowBinding extends IconTextBinding
{
	public static final SparseIntArray viewIdMap;

	public long dirtyFlags = -1;

	static
	{
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.icon, 1);
		viewIdMap.put(R.id.label, 2);
		viewIdMap.put(R.id.info, 3);
	}

	public IconTextRowBinding(View root)
	{
		this(root, ViewDataBinding.mapBindings(null, root, 4, null, viewIdMap));
	}

	private IconTextRowBinding(View root, Object[] os)
	{
		// Slot 3, the info view, becomes titleView, and slot 2, the label view, becomes
		// subtitleView.
		super(null, root, (android.widget.ImageView)os[1], (android.widget.TextView)os[3], (android.widget.TextView)os[2]);
		((android.widget.LinearLayout)os[0]).setTag(null);
		// setRootTag stores this binding on the root view so the library can find the binding from
		// that view later.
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
