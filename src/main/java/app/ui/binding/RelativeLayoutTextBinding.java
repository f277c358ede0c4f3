/*
 * Binds a multi-root layout. mapBindings searches every root for three slots, the first root
 * becomes the binding root, and all roots get the binding tag. Beyond clearing tags nothing is set
 * up, and executeBindings writes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class RelativeLayoutTextBinding extends RelativeRowBindingBase {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        // Only slot 2 is found by id; slots 0 and 1 come from layout tags.
        viewIds.put(2131362720, 2);
    }
    public long dirtyFlags;

    public RelativeLayoutTextBinding(final View[] viewArr) {
        this(viewArr, ViewDataBinding.mapBindings(null, viewArr, 3, null, viewIds));
    }

    // Receives the views mapped once from the layout roots.
    private RelativeLayoutTextBinding(final View[] viewArr, final Object[] objArr) {
        // Slot 1 is the divider, slot 0 the RelativeLayout row and slot 2 the text view.
        super(null, viewArr[0], (View) objArr[1], (RelativeLayout) objArr[0], (TextView) objArr[2]);
        dirtyFlags = -1;

        // Clears the layout tags by which mapBindings found the divider and the row.
        this.divider.setTag(null);
        this.rowLayout.setTag(null);
        setRootTag(viewArr);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int fieldId, final Object value) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
