/*
 * A scrollable-chips binding that accepts no variables and watches no fields, so a rebind only
 * resets its dirty flag. invalidateAll sets the flag to 1 before requesting the rebind, so
 * hasPendingBindings is already true while the rebind is pending.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class ScrollableChipsBindingImpl extends ScrollableChipsBinding {
    public long dirtyFlags;
    /**
     * Five view ids map to binding indexes 1 to 5; none maps to 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131362018, 1);
        sViewsWithIds.put(2131362274, 2);
        sViewsWithIds.put(2131362456, 3);
        sViewsWithIds.put(2131362455, 4);
        sViewsWithIds.put(2131361930, 5);
    }

    /**
     * Passes the views through unchanged and does not invalidate, so dirtyFlags begins at 0.
     */
    public ScrollableChipsBindingImpl(DataBindingComponent bindingComponent, View root, View anchorView, LinearLayout chipsLayout, TextView titleView, LinearLayout detailsLayout, HorizontalScrollView scrollView) {
        super(bindingComponent, root, anchorView, chipsLayout, titleView, detailsLayout, scrollView);
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1;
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
