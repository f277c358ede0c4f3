/*
 * Tracks only whether the preset row needs a rebind. invalidateAll sets pendingFlags to 1 and asks
 * for a rebind, executeBindings sets it back to 0 without touching a view, and hasPendingBindings
 * reports it. setVariable and onFieldChange return false because the row takes no variables and
 * watches no fields.
 */
package app.ui.binding;

import I1.i_2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.salesforce.easdk.R;

/**
 * The binding of tcrm_preset (a date preset row), which the easdk mapper builds: the label
 * (slot 1) and the check icon (slot 2) in the root layout. No variables are bound.
 */
public final class ImageTextBindingImpl extends i_2 {
    public final ImageView iconView;
    public final TextView textView;
    public long pendingFlags;
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.preset_label, 1);
        VIEW_IDS.put(R.id.preset_icon, 2);
    }

    /**
     * Takes the icon before the label, the reverse of their slot order in VIEW_IDS, so callers
     * must pass the views in this argument order.
     */
    public ImageTextBindingImpl(DataBindingComponent component, View root, ImageView iconView, TextView textView) {
        // Passes 0 because the row holds no included binding.
        super(component, root, 0);
        this.iconView = iconView;
        this.textView = textView;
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
            if (this.pendingFlags != 0) {
                return true;
            }
        }
        return false;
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
