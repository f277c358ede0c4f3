package app.favorites;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.salesforce.easdk.impl.data.shared.AssetType;
import com.salesforce.easdk.impl.network.AssetsQueryScope;

/**
 * Contract for an assets screen. Subclasses expose the error, favorites, recents, state and asset
 * streams, and they react to scope, query, count and favorite changes.
 */
public abstract class AssetsViewModel extends ViewModel {
    public abstract LiveData getError();

    public abstract MutableLiveData getFavorites();

    public abstract MutableLiveData getRecents();

    public abstract MutableLiveData getState();

    public abstract MutableLiveData getAssets();

    public abstract void setScope(AssetsQueryScope assetsQueryScope);

    public abstract void setQuery(String str);

    public abstract void toggleFavorite(String str);

    public abstract void updateCount(AssetType assetType, int i);

    public abstract void refresh();

    public abstract void removeFavorite(String str);

    public abstract void addFavorite(String str);

    public abstract void loadFavorites();
}
