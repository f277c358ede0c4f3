/*
 * Concrete list binding: the public two-argument constructor maps the root into three slots, puts
 * slot 1 into listView and slot 2 into emptyView, clears the root LinearLayout's tag and marks the
 * binding dirty. With no variables or observed fields, executeBindings just clears the dirty flag,
 * so hasPendingBindings stays true from construction until the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ListBindingImpl extends ListBinding {
    /**
     * Two view ids mapped to slots 1 and 2; the constructor casts slot 1 to ListView and slot 2 to
     * TextView.
     */
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131362582, 1);
        sparseIntArray.put(2131362794, 2);
    }

    public ListBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 3, null, sViewsWithIds));
    }

    // The views mapped from the layout, by slot; slot 0 is the root.
    private ListBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        this(dataBindingComponent, view, (ListView) bindings[1], (TextView) bindings[2]);
        this.dirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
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
        // Schedules executeBindings through the library rather than running it now; the flag set
        // above is what hasPendingBindings reports in the meantime.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object obj) {
        return false;
    }

    public ListBindingImpl(DataBindingComponent dataBindingComponent, View view, ListView listView, TextView textView) {
        super(dataBindingComponent, view, listView, textView);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
