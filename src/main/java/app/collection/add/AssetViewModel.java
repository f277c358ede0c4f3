/*
 * Abstract ViewModel contract with no fields or method bodies, so subclasses supply all behaviour.
 * Observers read LiveData and a coroutine Flow. Callers drive it through the load, query, cancel
 * and loading calls. Selection and filters are exposed as MutableLiveData, so outside code can
 * also write them.
 */
package app.collection.add;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.salesforce.easdk.impl.data.shared.AssetType;

public abstract class AssetViewModel extends ViewModel {
    
    public abstract LiveData getAssets();
    
    public abstract MutableLiveData getSelection();
    
    public abstract MutableLiveData getFilters();
    
    public abstract androidx.lifecycle.LiveData getRepository();
    
    public abstract void load(String str, AssetType assetType, boolean z);
    
    public abstract void setQuery(String str);
    
    public abstract void cancel();
    
    public abstract LiveData getError();
    
    public abstract boolean isEnabled();
    
    public abstract kotlinx.coroutines.flow.Flow getUiState();
    
    public abstract void setLoading(boolean z);
}
