/*
 * Binds a layout of a tab strip and a pager with no variables, so its only binding state is
 * pendingFlags. invalidateAll sets it to 1 and asks for a rebind, executeBindings clears it, and
 * hasPendingBindings reports whether it is nonzero. setVariable and onFieldChange return false, so
 * nothing is bound or observed.
 */
package app.ui.binding;

import I1.i_2;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.salesforce.easdk.R;

/**
 * The binding of tcrm_panel_vallelio (ValleLioBottomSheet), which the easdk mapper
 * builds from its three slots: the root LinearLayout, the tabs and the pager. No variables
 * are bound.
 */
public final class TabPagerBindingImpl extends i_2 {
    public long pendingFlags;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slot 0 is the root and has no entry here; the tabs and the pager sit in slots 1 and 2.
        VIEW_IDS.put(R.id.vallelio_panel_tabs, 1);
        VIEW_IDS.put(R.id.vallelio_panel_pager, 2);
    }

    /** The root, whose height the sheet sets. */
    public final LinearLayout container;
    public final ViewPager2 pager;
    public final TabLayout tabLayout;

    public TabPagerBindingImpl(DataBindingComponent bindingComponent, View root, ViewPager2 pager, TabLayout tabLayout) {
        super(bindingComponent, root, 0);
        // The cast throws a ClassCastException at construction unless the root is a LinearLayout.
        this.container = (LinearLayout) root;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.pendingFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.pendingFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.pendingFlags = 1;
        }
        // Called after the lock is released, so the rebind is never requested while this binding's
        // monitor is held.
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
