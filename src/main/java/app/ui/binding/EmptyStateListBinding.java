/*
 * Concrete binding for a layout with two buttons, a button container with a progress bar, a list
 * and an empty-or-error state view, all passed in already resolved. It holds a six-entry view-id
 * table and a dirty flag. It takes no variables and observes no fields, and executeBindings does
 * nothing but clear the flag.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView;

public final class EmptyStateListBinding extends ButtonsProgressBinding {
    /**
     * Maps six view ids to slots 1 through 6 of a mapBindings result.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0. In this class it changes only through invalidateAll, which sets it to 1, and
     * executeBindings, which resets it.
     */
    public long dirtyFlags;

    static {
        sViewsWithIds.put(2131362477, 1);
        sViewsWithIds.put(2131362497, 2);
        sViewsWithIds.put(2131362820, 3);
        sViewsWithIds.put(2131362471, 4);
        sViewsWithIds.put(2131361956, 5);
        sViewsWithIds.put(2131361958, 6);
    }

    public EmptyStateListBinding(DataBindingComponent bindingComponent, View root, MaterialButton primaryButton, MaterialButton secondaryButton, FrameLayout buttonsContainer, LinearProgressIndicator buttonsProgressBar, RecyclerView list, EmptyOrErrorStateView emptyOrErrorView) {
        super(bindingComponent, root, primaryButton, secondaryButton, buttonsContainer, buttonsProgressBar, list, emptyOrErrorView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        // Schedules the rebind outside the synchronized block, once the flag is already set.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
