/*
 * Binds a layout of a title, a TabLayout and a ViewPager, all handed in by the caller and passed
 * on to TabPagerBindingBase. No variable is accepted and executeBindings only resets the dirty
 * flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import androidx.databinding.DataBindingComponent;

public final class TabViewPagerBinding extends TabPagerBindingBase {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Ids for slots 1 to 3 of the mapBindings table.
        viewIds.put(2131362683, 1);
        viewIds.put(2131362799, 2);
        viewIds.put(2131362117, 3);
    }
    public long dirtyFlags;

    public TabViewPagerBinding(final DataBindingComponent dataBindingComponent, final View view,
                               final TextView textView, final TabLayout tabLayout,
                               final ViewPager viewPager) {
        // Views pass through in this order: the TextView, then the TabLayout, then the ViewPager.
        super(dataBindingComponent, view, textView, tabLayout, viewPager);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // A pass ends with the flag at 0, so hasPendingBindings turns false.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Set before requestRebind, so the pending state shows even before the pass runs.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int fieldId, final Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
