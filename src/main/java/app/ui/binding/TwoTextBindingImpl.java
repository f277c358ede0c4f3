package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * The binding of tcrm_include_home_section_header, which the easdk mapper builds from its three
 * slots: the row at the root, its title (slot 1) and its View all button (slot 2). No variables
 * are bound.
 */
public final class TwoTextBindingImpl extends TwoTextBinding {
    public long pendingFlags;
    /** The layout's views have no ids of their own: all are reached through their binding tags. */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public TwoTextBindingImpl(DataBindingComponent bindingComponent, View root, TextView buttonViewAll, TextView sectionBinding) {
        super(bindingComponent, root, buttonViewAll, sectionBinding);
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
