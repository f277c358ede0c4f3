/*
 * Binds an alpha-effect image, an icon, a label and an overlay view, with no variables and no
 * observed fields. Its only state is mDirtyFlags, which invalidateAll sets to 1 before calling
 * requestRebind and executeBindings resets to 0 without touching the views; hasPendingBindings
 * reads it under the same lock.
 */
package app.ui.binding;

import androidx.databinding.DataBindingComponent;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.salesforce.easdk.impl.ui.common.ImageViewWithAlphaEffect;

public final class EffectImageBinding extends EffectImageBindingBase {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    public long mDirtyFlags;

    @Override
    public final boolean setVariable(final int localFieldId, final Object obj) {
        return false;
    }

    public EffectImageBinding(final DataBindingComponent _bindingComponent, final View _root, ImageViewWithAlphaEffect effect_image, ImageView label_text, TextView icon_image, View overlay_view) {
        // The third argument is an ImageView and the fourth a TextView; the base constructor
        // stores them as iconImage and labelText respectively.
        super(_bindingComponent, _root, effect_image, label_text, icon_image, overlay_view);
    }

    static {
        // Four entries, mapped to slot indices 1 to 4.
        sViewsWithIds.put(2131362578, 1);
        sViewsWithIds.put(2131362390, 2);
        sViewsWithIds.put(2131362257, 3);
        sViewsWithIds.put(2131361893, 4);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the lock, so a write made by invalidateAll on another thread is seen.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
