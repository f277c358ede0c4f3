package app.collection.add;

import androidx.lifecycle.A0_2;
import androidx.lifecycle.U_2;
import androidx.lifecycle.Z_2;

import com.salesforce.easdk.impl.data.shared.AssetType;

/**
 * Screens build on this contract. Subclasses supply the observable assets, selection, filters,
 * error and UI state, plus load, query and cancel actions.
 */
public abstract class AssetViewModel extends A0_2 {
    
    public abstract Z_2 getAssets();
    
    public abstract Z_2 getSelection();
    
    public abstract Z_2 getFilters();
    
    public abstract androidx.lifecycle.i_2 getRepository();
    
    public abstract void load(String str, AssetType assetType, boolean z);
    
    public abstract void setQuery(String str);
    
    public abstract void cancel();
    
    public abstract U_2 getError();
    
    public abstract boolean isEnabled();
    
    public abstract V8.h_2 getUiState();
    
    public abstract void setLoading(boolean z);
}
