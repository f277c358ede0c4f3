/*
 * Concrete binding for a row with two icons, a label, two dividers and a LinearLayoutCompat
 * container, built from an array of root views. mapBindings fills six slots, 0 to 2 from binding
 * tags and 3 to 5 from the ID table. The private constructor passes them to AbstractImageBinding,
 * clears the tags of the three tagged views and calls invalidateAll. No variables are bound, so
 * only the dirty flag changes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import androidx.databinding.ViewDataBinding;

public final class ImageBinding extends AbstractImageBinding {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131362229, 3);
        sViewsWithIds.put(2131362723, 4);
        sViewsWithIds.put(2131362230, 5);
    }

    public ImageBinding(View[] bindingComponent) {
        this(bindingComponent, ViewDataBinding.mapBindings(null, bindingComponent, 6, null, sViewsWithIds));
    }

    private ImageBinding(View[] bindingComponent, Object[] bindings) {
        // Slot 3 is the left icon, 5 the right icon, 0 and 1 the top and bottom dividers, 2 the
        // container and 4 the label.
        super(null, bindingComponent[0], (ImageView) bindings[3], (ImageView) bindings[5], (View) bindings[0],
                (View) bindings[1], (LinearLayoutCompat) bindings[2], (TextView) bindings[4]);
        this.topDivider.setTag(null);
        this.bottomDivider.setTag(null);
        this.container.setTag(null);
        setRootTag(bindingComponent);
        invalidateAll();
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
    public long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
