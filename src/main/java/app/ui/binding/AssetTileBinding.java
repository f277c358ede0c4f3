/*
 * Wraps an inflated layout whose single view of interest is an asset tile view, handed in by the
 * constructor instead of being looked up here. The static inflate method delegates to
 * DataBindingUtil, which builds the binding for the layout's ID. A dirty flag drives
 * hasPendingBindings; no variables are bound, so executeBindings only clears it.
 */
package app.ui.binding;

import I1.i_2;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;

import com.salesforce.easdk.impl.ui.base.EAAssetTileView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class AssetTileBinding extends i_2 {

    public static final int DEFAULT_FLAGS;
    static {
        DEFAULT_FLAGS = 0;
    }

    public final EAAssetTileView tileView;

    public AssetTileBinding(DataBindingComponent bindingComponent, View root, EAAssetTileView tileView) {
        super(bindingComponent, root, 0);
        this.tileView = tileView;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
                mDirtyFlags = 0x0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return false;
    }
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    // dirty flag
    public long mDirtyFlags;

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** Inflates tcrm_list_item_asset_tile (2131558663) and returns the binding the mappers build for it. */
    public static AssetTileBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, 2131558663, root, attachToRoot);
    }
}
