package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.appbar.AppBarLayout;

public final class AppBarBindingImpl extends AppBarBinding {
    /**
     * Two view ids, each mapped to its own slot (1 and 2) in the array that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Nonzero means a binding pass is pending; zero means the bindings are current.
     */
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362759, 1);
        sparseIntArray.put(2131362764, 2);
    }

    public AppBarBindingImpl(int i, View view, Object obj) {
        super(i, view, obj);
    }

    /**
     * Maps the root into three slots; the AppBarLayout root lands in slot 0 and the two listed ids
     * in slots 1 and 2.
     */
    public AppBarBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    // The views mapped from the layout, by slot; slot 0 is the root.
    private AppBarBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        this(0, view, dataBindingComponent);
        // Any nonzero value counts as pending; invalidateAll below replaces it with 1.
        this.dirtyFlags = -1L;
        ((AppBarLayout) bindings[0]).setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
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
            this.dirtyFlags = 1;
        }
        // Asks the library to schedule a pass that calls executeBindings, instead of running it
        // now.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
