package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import I1.i_2;

/**
 * The frame is slot 0 and the content view is slot 1. Both have their tags cleared below.
 */
public final class FrameBinding extends i_2 {

    public final View contentView;
    public final FrameLayout frame;

    public FrameBinding(View[] bindingComponent) {
        // 2 matches slots 0 and 1, which are read below.
        this(bindingComponent, i_2.O(bindingComponent, 2, null, null));
    }

    private FrameBinding(View[] bindingComponent, Object[] bindings) {
        super(0, bindingComponent[0], null);
        this.contentView = (View) bindings[1];
        this.frame = (FrameLayout) bindings[0];
        this.contentView.setTag(null);
        this.frame.setTag(null);
        T(bindingComponent);
        // L runs after the field initializer, so the flags end at 0x1.
        L();
    }
    @Override
    public final void G() {
        // Clears every bit under the same lock that L and J use.
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
    @Override
    public final boolean J() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean P(int localFieldId, Object object) {
        return false;
    }
    @Override
    public final void L() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        R();
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
