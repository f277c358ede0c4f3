/*
 * Binds an icon row whose views are resolved by the caller and stored by IconRowBaseBinding: two
 * icons, a title, a RelativeLayout, a divider and a subtitle. No data is bound, so executeBindings
 * only clears the flag.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

public final class RelativeIconRowBinding extends IconRowBaseBinding {

    public static final SparseIntArray viewIds;
    static {
        // Five ids mapped to slots 1 to 5 for mapBindings.
        viewIds = new SparseIntArray();
        viewIds.put(2131362161, 1);
        viewIds.put(2131362166, 2);
        viewIds.put(2131361936, 3);
        viewIds.put(2131361935, 4);
        viewIds.put(2131362164, 5);
    }
    public long dirtyFlags;

    public RelativeIconRowBinding(final DataBindingComponent dataBindingComponent, final View view, final ImageView imageView, final ImageView imageView2, final TextView textView, final RelativeLayout relativeLayout, final View view2, final TextView textView2) {
        // Argument order matters: the two ImageViews become primaryIcon and secondaryIcon, and the
        // two TextViews become titleView and subtitleView, in that order.
        super(dataBindingComponent, view, imageView, imageView2, textView, relativeLayout, view2, textView2);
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
            // Marks a pass pending and schedules it; hasPendingBindings is true until that pass
            // runs.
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
