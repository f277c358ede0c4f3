/*
 * Tracks whether a report row with a container, title, subtitle and icon needs rebinding, using
 * one long of flags and no variables. invalidateAll raises the flags and calls requestRebind,
 * executeBindings resets them to zero without writing to any view, and hasPendingBindings reports
 * whether they are non-zero; setVariable and onFieldChange return false for every input.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class CardSummaryBinding extends ReportRowBindingBase {

    /**
     * Static table of three keys, mapped to slot indices 1, 2 and 3 by the static block.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Zero means nothing is pending, and each read and write of it happens inside
     * synchronized(this).
     */
    public long mDirtyFlags;

    public CardSummaryBinding(final DataBindingComponent _bindingComponent, final View _root, RelativeLayout container, TextView subtitleText, TextView titleText, ImageView iconImage) {
        super(_bindingComponent, _root, container, subtitleText, titleText, iconImage);
    }

    static {
        sViewsWithIds.put(2131362307, 1);
        sViewsWithIds.put(2131362161, 2);
        sViewsWithIds.put(2131362166, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The flag is raised before requestRebind, so hasPendingBindings already returns true
            // while the rebind waits.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int localFieldId, final Object obj) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
