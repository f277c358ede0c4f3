/*
 * Concrete binding for a main screen whose ten views are supplied by the caller and forwarded
 * unchanged to ScreenBinding: a button, a frame, two progress views, a list, a search view, a
 * refresh layout, tabs, a toolbar and an empty state. It has no variables, so its bind cycle only
 * sets and clears one dirty flag.
 */
package app.ui.binding;

import com.salesforce.easdk.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;

import androidx.databinding.DataBindingComponent;

public final class MainScreenBinding extends ScreenBinding
{

	public static final SparseIntArray viewIdMap;

	/**
	 * Starts at zero, and the constructor does not invalidate, so hasPendingBindings is false
	 * until invalidateAll first runs.
	 */
	public long dirtyFlags;

	static
	{
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.ver_center, 1);
		viewIdMap.put(R.id.hor_center, 2);
		viewIdMap.put(R.id.button, 3);
		viewIdMap.put(R.id.frameLayout, 4);
		viewIdMap.put(R.id.horizontal_progress_bar, 5);
		viewIdMap.put(R.id.paging_progress, 6);
		viewIdMap.put(R.id.list, 7);
		viewIdMap.put(R.id.search_view, 8);
		viewIdMap.put(R.id.progress_bar, 9);
		viewIdMap.put(R.id.content_scroll, 10);
	}

	public MainScreenBinding(DataBindingComponent component, View root, MaterialButton button, android.widget.FrameLayout frameLayout, ProgressBar
			progress, com.google.android.material.progressindicator.LinearProgressIndicator progressIndicator, androidx.recyclerview.widget
			.RecyclerView recycler, androidx.appcompat.widget.SearchView search, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh,
			TabLayout tabs, androidx.appcompat.widget.Toolbar toolbar, EmptyOrErrorStateView state)
	{
		// Passes the component, the root and all ten views in the order ScreenBinding's
		// constructor takes them; no view is looked up here.
		super(component, root, button, frameLayout, progress, progressIndicator, recycler, search, refresh, tabs, toolbar, state);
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
		// requestRebind is called after the lock is released, so scheduling the rebind does not
		// happen while this binding's monitor is held.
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
