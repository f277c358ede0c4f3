/*
 * Binds a home layout that includes a section header and an error card around a list and a
 * progress bar. The constructor maps the views, registers both included bindings as children, then
 * invalidates. Invalidation, pending checks and execution all reach both children, and a change on
 * local field 0 marks this binding dirty.
 */
package app.ui.binding;

import com.salesforce.easdk.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class HomeBinding extends RecyclerPagerBinding
{
	public static final IncludedLayouts includedLayouts;

	public static final SparseIntArray viewIdMap;

	public long dirtyFlags = -1;

	static
	{

		// The include table covers six slots. The view in slot 0 includes the header layout, whose
		// binding lands in slot 2. The view in slot 1 includes the error card, whose binding lands
		// in slot 3.
		includedLayouts = new IncludedLayouts(6);
		includedLayouts.setIncludes(0, new String[]{"tcrm_include_home_section_header"}, new int[]{2}, new int[]{R.layout.tcrm_include_home_section_header});
		includedLayouts.setIncludes(1, new String[]{"tcrm_include_error_card"}, new int[]{3}, new int[]{
				R.layout.tcrm_include_error_card});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.content, 4);
		viewIdMap.put(R.id.progress_bar, 5);
	}

	private static Object[] bindings(View[] views)
	{
		return ViewDataBinding.mapBindings(null, views, 6, includedLayouts, viewIdMap);
	}

	public HomeBinding(View[] views)
	{
		this(views, bindings(views));
	}

	private HomeBinding(View[] views, Object[] os)
	{
		super(null, views[0], (androidx.recyclerview.widget.RecyclerView)os[4], (app.ui.binding.SingleTextBinding2)
				os[3], (app.ui.binding.TwoTextBinding)os[2], (android.widget.ProgressBar)os[5]);
		// setContainedBinding makes each child's rebind request go through this binding. The null
		// checks skip any include whose binding was not created.
		ViewDataBinding adapterBinding = adapter;
		if(adapterBinding != null)
		{
			setContainedBinding(adapterBinding);
		}
		ViewDataBinding loaderBinding = loader;
		if(loaderBinding != null)
		{
			setContainedBinding(loaderBinding);
		}
		((android.widget.FrameLayout)os[0]).setTag(null);
		((android.widget.FrameLayout)os[1]).setTag(null);
		setRootTag(views);
		invalidateAll();
	}

	@Override
	public final void executeBindings()
	{
		synchronized(this) {
		dirtyFlags = 0L;
		}
		executeBindingsOn(loader);
		executeBindingsOn(adapter);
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
		if(loader.hasPendingBindings())
		{
		return true;
		}
		if(adapter.hasPendingBindings())
		{
		return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll()
	{
		synchronized(this) {
		// Sets bit 0x4, apart from the 0x1 bit that onFieldChange sets. For example, after this
		// call the flags are 4; executeBindings makes them 0, and a change on field 0 makes them 1
		// again.
		dirtyFlags = 4;
		}
		loader.invalidateAll();
		adapter.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int propertyId)
	{
		app.ui.binding.SingleTextBinding2 changedBinding = (app.ui.binding.SingleTextBinding2)object;
		if(localFieldId == 0)
		{
			synchronized(this) {
		dirtyFlags |= 0x1L;
		return true;
			}
		}
		return false;
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }
}
