/*
 * Builds a card binding straight from an array of root views. The public constructor has
 * mapBindings collect four views using sViewsWithIds, and the private constructor casts them into
 * the base fields, clears the container tag, tags the roots and calls invalidateAll. After that
 * only mDirtyFlags changes: invalidateAll sets it and executeBindings clears it without writing to
 * any view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public final class ImageCardBinding extends ImageRowBindingBase {

    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    @Override
    public final boolean setVariable(final int localFieldId, final Object obj) {
        return false;
    }

    public ImageCardBinding(final View[] root) {
        // mapBindings runs inside the this(...) call because Java allows no statements before it;
        // the result is a four-slot array, with a null component and no includes.
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ImageCardBinding(final View[] root, final Object[] bindings) {
        // Slot 0 becomes container, slot 2 firstImage, slot 1 secondImage and slot 3 captionText;
        // the root view is root[0].
        super(null, root[0], (RelativeLayout) bindings[0], (ImageView) bindings[2], (ImageView) bindings[1], (TextView) bindings[3]);
        this.container.setTag(null);
        // -1 sets every bit, but invalidateAll just below overwrites it with 1.
        this.mDirtyFlags = -1L;
        // setRootTag stores this binding on the root views, so it can be found from them later.
        setRootTag(root);
        // Makes the new binding report pending work and request its first binding pass.
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Keys map to slots 1 to 3; slot 0 has no entry here and is read as the container.
        sViewsWithIds.put(2131362242, 1);
        sViewsWithIds.put(2131361955, 2);
        sViewsWithIds.put(2131362731, 3);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
