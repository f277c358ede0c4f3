/*
 * Abstract ViewModel defining the contract for loading and editing asset lists: LiveData getters
 * for the empty, favorites, recents and pinned-collection states and a favorites error event, plus
 * actions to load, refresh, and add or remove favorites and collection items. Two concrete
 * selection handlers forward to loadAssets and loadPinnedCollection, so a subclass only implements
 * the abstract members.
 */
package app.favorites;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.salesforce.easdk.impl.data.shared.AssetType;
import com.salesforce.easdk.impl.network.AssetsQueryScope;

public abstract class AssetsViewModel extends ViewModel {
    /**
     * Returns a read-only LiveData, unlike the other status getters, which return MutableLiveData.
     */
    public abstract LiveData getEmptyStatus();

    public abstract MutableLiveData getFavoritesStatus();

    public abstract MutableLiveData getFavoritesErrorEvent();

    public abstract MutableLiveData getPinnedCollectionsStatus();

    public abstract MutableLiveData getRecentStatus();

    public abstract void loadAssets(AssetsQueryScope assetsQueryScope);

    public abstract void addFavorite(String str);

    public abstract void loadPinnedCollection(String str);

    public abstract void onAssetLaunched(AssetType assetType, int i);

    public abstract void refresh();

    public abstract void removeFavorite(String str);

    public abstract void removeCollectionItem(String str);

    public abstract void loadFavorites();

    /** The home screen's browse item: the assets of that scope. */
    public void onScopeSelected(AssetsQueryScope scope) {
        loadAssets(scope);
    }

    /** The home screen's collections item: the collection with that id, or the list for null. */
    public void onItemSelected(String collectionId) {
        loadPinnedCollection(collectionId);
    }
}
