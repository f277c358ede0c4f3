package app.favorites;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.U_2;
import androidx.lifecycle.Z_2;

import com.salesforce.easdk.impl.data.shared.AssetType;
import com.salesforce.easdk.impl.network.AssetsQueryScope;

/**
 * Contract for an assets screen. Subclasses expose the error, favorites, recents, state and asset
 * streams, and they react to scope, query, count and favorite changes.
 */
public abstract class AssetsViewModel extends ViewModel {
    public abstract U_2 getError();

    public abstract Z_2 getFavorites();

    public abstract Z_2 getRecents();

    public abstract Z_2 getState();

    public abstract Z_2 getAssets();

    public abstract void setScope(AssetsQueryScope assetsQueryScope);

    public abstract void setQuery(String str);

    public abstract void toggleFavorite(String str);

    public abstract void updateCount(AssetType assetType, int i);

    public abstract void refresh();

    public abstract void removeFavorite(String str);

    public abstract void addFavorite(String str);

    public abstract void loadFavorites();
}
