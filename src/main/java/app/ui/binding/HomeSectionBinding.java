/*
 * Binds a section layout from a view array. mapBindings fills six slots, two of them with bindings
 * for included layouts, and the private constructor hands the list, both included bindings and the
 * progress bar to ListProgressBinding. The included bindings are registered as children, and
 * invalidation, pending checks and execution each reach this binding and both children.
 */
package app.ui.binding;

import com.salesforce.easdk.R;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

public final class HomeSectionBinding extends ListProgressBinding
{
	public static final IncludedLayouts includedLayouts;

	public static final SparseIntArray viewIdMap;

	public long dirtyFlags = -1;

	static
	{

		includedLayouts = new IncludedLayouts(6);
		includedLayouts.setIncludes(0, new String[]{"tcrm_include_home_section_header"}, new int[]{2}, new int[]{R.layout.tcrm_include_home_section_header});
		includedLayouts.setIncludes(1, new String[]{"tcrm_include_error_card"}, new int[]{3}, new int[]{
				R.layout.tcrm_include_error_card});
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.action_content, 4);
		viewIdMap.put(R.id.progress_bar, 5);
	}

	private static Object[] bindings(View[] views)
	{
		return ViewDataBinding.mapBindings(null, views, 6, includedLayouts, viewIdMap);
	}

	public HomeSectionBinding(View[] views)
	{
		this(views, bindings(views));
	}

	private HomeSectionBinding(View[] views, Object[] os)
	{
		// By the include table, slot 3 holds the error card's binding and becomes sectionBinding.
		// Slot 2 holds the section header's binding and becomes errorBinding.
		super(null, views[0], (androidx.recyclerview.widget.RecyclerView)os[4], (app.ui.binding.SingleTextBinding2)
				os[3], (app.ui.binding.TwoTextBinding)os[2], (android.widget.ProgressBar)os[5]);
		ViewDataBinding adapterBinding = sectionBinding;
		if(adapterBinding != null)
		{
			setContainedBinding(adapterBinding);
		}
		ViewDataBinding loaderBinding = errorBinding;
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
		// The binding's own flags are cleared under the lock before the children run. A change
		// reported while they execute therefore sets fresh bits instead of being wiped.
		executeBindingsOn(errorBinding);
		executeBindingsOn(sectionBinding);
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
		if(errorBinding.hasPendingBindings())
		{
		return true;
		}
		if(sectionBinding.hasPendingBindings())
		{
		return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll()
	{
		synchronized(this) {
		dirtyFlags = 4;
		}
		errorBinding.invalidateAll();
		sectionBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int propertyId)
	{
		app.ui.binding.SingleTextBinding2 changedBinding = (app.ui.binding.SingleTextBinding2)object;
		// Only local field 0 counts: it sets bit 0x1 and returns true, so the library schedules a
		// rebind. Any other field id returns false and leaves the flags unchanged.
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
