package app.ui.binding;

import android.view.View;

import com.salesforce.easdk.impl.ui.base.EAAssetTileView;

import I1.c_2;
import I1.i_2;

/**
 * Wraps one asset tile view supplied by the caller.
 */
public final class AssetTileBinding extends i_2 {

    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }

    public final EAAssetTileView tileView;

    /**
     * L is not called here, so the flags remain 0 and J returns false after construction.
     */
    public AssetTileBinding(c_2 bindingComponent, View root, EAAssetTileView tileView) {
        super(0, root, bindingComponent);
        this.tileView = tileView;
    }
    @Override
    public final void G() {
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
            // Sets bit 0x1, then R runs without the lock held.
            mDirtyFlags = 0x1L;
        }
        R();
    }

    // dirty flag
    public long mDirtyFlags;
}
