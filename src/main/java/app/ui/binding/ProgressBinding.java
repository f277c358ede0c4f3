package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import I1.c_2;

/**
 * Wraps a single progress bar that the caller supplies directly.
 */
public final class ProgressBinding extends AbstractProgressBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 uses a platform id and slot 2 an app id.
        sViewsWithIds.put(android.R.id.text1, 1);
        sViewsWithIds.put(2131362361, 2);
    }

    public ProgressBinding(c_2 bindingComponent, View root, ProgressBar progressBar) {
        // L is not called here, so the flags remain 0 after construction.
        super(bindingComponent, root, progressBar);
    }
    @Override
    public final void G() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
    @Override
    public final boolean J() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean P(int localFieldId, Object object) {
        return false;
    }
    @Override
    public final void L() {
        synchronized(this) {
            // Replaces any pending bits with just 0x1.
            mDirtyFlags = 0x1L;
        }
        R();
    }

    // dirty flag
    public long mDirtyFlags;
}
