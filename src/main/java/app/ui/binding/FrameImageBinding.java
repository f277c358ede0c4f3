/*
 * Binds a layout with several root views, gathered as ImageTextBaseBinding.inflate collects them.
 * mapBindings searches all roots for five slots, the first root becomes the binding's root, and
 * each root is tagged with this binding. Nothing is bound from data, so executeBindings only
 * clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public final class FrameImageBinding extends ImageTextBaseBinding {

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(2131362016, 3);
        viewIds.put(2131362091, 4);
    }
    public long dirtyFlags;

    public FrameImageBinding(final View[] viewArr) {
        // Slots 3 and 4 come from the id table; slots 0 to 2 are found by layout tag.
        this(viewArr, ViewDataBinding.mapBindings(null, viewArr, 5, null, viewIds));
    }

    // Receives the views mapped once from the layout roots.
    private FrameImageBinding(final View[] viewArr, final Object[] objArr) {
        // Slot 4 is the icon, slot 3 the title and slot 0 the subtitle; viewArr must hold at least
        // one view.
        super(null, viewArr[0], (ImageView) objArr[4], (TextView) objArr[3], (TextView) objArr[0]);
        dirtyFlags = -1;
        ((View) objArr[1]).setTag(null);
        ((FrameLayout) objArr[2]).setTag(null);
        subtitleView.setTag(null);
        // Every root gets the binding tag, not just viewArr[0].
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
