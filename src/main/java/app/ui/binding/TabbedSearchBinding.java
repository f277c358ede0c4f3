/*
 * Binds nothing to a tabbed search layout: an action button, a ViewFlipper, tabs, a SearchView, an
 * empty-state text and an EmptyOrErrorStateView. The caller supplies the views and
 * TabbedSearchBindingBase stores them. invalidateAll only raises a flag and requests a pass,
 * executeBindings clears that flag, and hasPendingBindings reports whether it is still set.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.appcompat.widget.SearchView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.tabs.TabLayout;
import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;

public final class TabbedSearchBinding extends TabbedSearchBindingBase {
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public TabbedSearchBinding(DataBindingComponent dataBindingComponent, View view, MaterialButton materialButton, ViewFlipper viewFlipper, TabLayout tabLayout, SearchView searchView, TextView textView, EmptyOrErrorStateView emptyOrErrorStateView) {
        super(dataBindingComponent, view, materialButton, viewFlipper, tabLayout, searchView, textView, emptyOrErrorStateView);
    }

    static {
        // Maps eight view ids to binding slots 1 through 8, in the form
        // ViewDataBinding.mapBindings reads.
        sViewsWithIds.put(2131361908, 1);
        sViewsWithIds.put(2131362759, 2);
        sViewsWithIds.put(2131362089, 3);
        sViewsWithIds.put(2131362573, 4);
        sViewsWithIds.put(2131362562, 5);
        sViewsWithIds.put(2131362303, 6);
        sViewsWithIds.put(2131362297, 7);
        sViewsWithIds.put(2131362820, 8);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Nonzero until the requested pass reaches executeBindings.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        // Every variable id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
