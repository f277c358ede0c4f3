package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ViewFlipper;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Forwards ready views to the base. The constructor skips L(), so J() returns false until L() is
 * called.
 */
public final class RecyclerFlipperBindingImpl extends RecyclerFlipperBinding {
    public long dirtyFlags;
    /**
     * Two keys map to 1 and 2; no key maps to 0.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131361977, 1);
        sViewsWithIds.put(2131361949, 2);
    }

    public RecyclerFlipperBindingImpl(I1.c_2 bindingComponent, View root, RecyclerView recyclerView, ViewFlipper flipper) {
        super(bindingComponent, root, recyclerView, flipper);
    }

    @Override
    public void G() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }

    @Override
    public boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void L() {
        synchronized (this) {
            this.dirtyFlags = 1;
        }
        R();
    }

    @Override
    public boolean P(int variableId, Object variable) {
        return false;
    }
}
