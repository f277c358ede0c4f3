/*
 * Binds an icon row layout whose two icons and title are resolved by the caller and passed to
 * IconTextBaseBinding. No variable is accepted and executeBindings writes no view.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class IconRowBinding extends IconTextBaseBinding {

    public static final SparseIntArray viewIds;
    static {
        // Id-to-slot table for mapBindings, covering slots 1 to 4.
        viewIds = new SparseIntArray();
        viewIds.put(2131362512, 1);
        viewIds.put(2131362521, 2);
        viewIds.put(2131362515, 3);
        viewIds.put(2131362511, 4);
    }
    public long dirtyFlags;

    public IconRowBinding(final DataBindingComponent dataBindingComponent, final View view, final ImageView imageView, final ImageView imageView2, final TextView textView) {
        super(dataBindingComponent, view, imageView, imageView2, textView);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; hasPendingBindings turns false from here.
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
            // 1 means a pass is pending; the requestRebind below schedules it.
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(final int fieldId, final Object value) {
        // False for every id, because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
