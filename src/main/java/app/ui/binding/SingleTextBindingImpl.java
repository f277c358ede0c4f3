package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

/**
 * The binding of tcrm_include_error_card, which the easdk mapper builds from its two slots: the
 * card at the root and its text view. No variables are bound.
 */
public final class SingleTextBindingImpl extends SingleTextBinding2 {
    public long pendingFlags;
    /** The layout's views have no ids of their own: both are reached through their binding tags. */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public SingleTextBindingImpl(DataBindingComponent bindingComponent, View root, TextView textView) {
        super(bindingComponent, root, textView);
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
