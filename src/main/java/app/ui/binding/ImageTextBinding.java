/*
 * Binds a label row layout whose icon and two texts are resolved by the caller and passed to
 * LabelRowBindingBase. setVariable refuses every id and executeBindings touches no view, so
 * binding only cycles the dirty flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class ImageTextBinding extends LabelRowBindingBase {

    public static final SparseIntArray viewIds;
    static {
        // Three ids mapped to slots 1 to 3 for mapBindings.
        viewIds = new SparseIntArray();
        viewIds.put(2131362764, 1);
        viewIds.put(2131362763, 2);
        viewIds.put(2131362261, 3);
    }
    public long dirtyFlags;

    public ImageTextBinding(final DataBindingComponent dataBindingComponent, final View view,
                            final ImageView imageView, final TextView textView,
                            final TextView textView2) {
        super(dataBindingComponent, view, imageView, textView, textView2);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clears the pending mark that invalidateAll set.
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
            // hasPendingBindings stays true from here until the scheduled pass sets this back to
            // 0.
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
