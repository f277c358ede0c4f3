/*
 * Binding built from an array of root views rather than one root: the views are mapped into five
 * slots, their tags cleared, and the image view and the title and subtitle text views passed up to
 * CardBinding. Its binding pass only clears the dirty flag, and it accepts no variables.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class CardBindingImpl extends CardBinding {
    /**
     * View ids with their slots, matching the casts in the constructor: the image view at 2, the
     * subtitle at 3 and the title at 4.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding counts as pending even before invalidateAll sets it to 1.
     */
    public long dirtyFlags = -1;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(2131361921, 2);
        sparseIntArray.put(2131362791, 3);
        sparseIntArray.put(2131362538, 4);
    }

    public CardBindingImpl(View[] viewArr) {
        this(viewArr, ViewDataBinding.mapBindings(null, viewArr, 5, null, sViewsWithIds));
    }

    // The layout's views are looked up once and handed in as an indexed array
    private CardBindingImpl(View[] viewArr, Object[] bindings) {
        // Slot 2 becomes imageView, slot 4 titleView and slot 3 subtitleView; a view of another
        // type in a slot fails with ClassCastException here.
        super(null, viewArr[0], (ImageView) bindings[2], (TextView) bindings[4], (TextView) bindings[3]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        linearLayout.setTag((Object) null);
        View view = (View) bindings[1];
        view.setTag((Object) null);
        // Takes the whole root array, so every root view carries a reference back to this binding.
        setRootTag(viewArr);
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
