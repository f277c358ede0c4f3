/*
 * Concrete binding whose single stored view is a progress bar passed in by the caller. The ID
 * table maps the platform's text1 ID to slot 1 and one more ID to slot 2; the constructor does not
 * read it. The dirty flag starts at 0, is set by invalidateAll and cleared by executeBindings,
 * which binds nothing else.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;

import androidx.databinding.DataBindingComponent;

public final class ProgressBinding extends AbstractProgressBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(android.R.id.text1, 1);
        sViewsWithIds.put(2131362361, 2);
    }

    public ProgressBinding(DataBindingComponent bindingComponent, View root, ProgressBar progressBar) {
        super(bindingComponent, root, progressBar);
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
