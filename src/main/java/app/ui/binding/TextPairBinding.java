/*
 * Binds two strings, mFirstText and mSecondText, to two TextViews found by binding tag, with a
 * LinearLayout in slot 0. Dirty bits select what executeBindings writes: bit 1 covers the first
 * text, bit 2 the second, and bit 4 is a full refresh that writes both. Each write goes through
 * Y5.g_2.B.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TextPairBinding extends ViewDataBinding {
    public String mFirstText;
    public String mSecondText;
    public final TextView mboundView1;
    public final TextView mboundView2;
    /**
     * Starts at -1; the constructor's invalidateAll then sets it to 4.
     */
    public long mDirtyFlags = -1;

    public TextPairBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, null, null));
    }

    // Receives the views mapped from the root by index
    private TextPairBinding(View root, Object[] bindings) {
        super(null, root, 0);
        ((LinearLayout) bindings[0]).setTag((Object) null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag((Object) null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String firstText = this.mFirstText;
        String secondText = this.mSecondText;
        // With flags 4, both 4 & 5 and 4 & 6 equal 4, so both views are written. With flags 2, 2 &
        // 5 is 0 and 2 & 6 is 2, so only the second view is written.
        long secondTextDirty = dirtyFlags & 6;
        if ((dirtyFlags & 5) != 0) {
            Y5.g_2.B(this.mboundView1, firstText);
        }
        if (secondTextDirty != 0) {
            Y5.g_2.B(this.mboundView2, secondText);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
