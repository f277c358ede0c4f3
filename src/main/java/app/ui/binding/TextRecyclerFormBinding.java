/*
 * Concrete title-and-list binding whose two views come from the caller and go unchanged to
 * TextListBinding. With no variables, its bind cycle only sets and clears one flag.
 */
package app.ui.binding;

import com.salesforce.easdk.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

public final class TextRecyclerFormBinding extends TextListBinding
{

	/**
	 * Pairs the nested scroll view's id with slot 1 and the info text's id with slot 2.
	 */
	public static final SparseIntArray viewIdMap;

	/**
	 * Stays zero until invalidateAll runs, because no constructor call sets it.
	 */
	public long dirtyFlags;

	static
	{
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.nested_scroll, 1);
		viewIdMap.put(R.id.info_text, 2);
	}

	public TextRecyclerFormBinding(DataBindingComponent component, View root, android.widget.TextView label, androidx.recyclerview.widget
			.RecyclerView content)
	{
		super(component, root, label, content);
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
