/*
 * Exposes paged streams of collections, of the items in each collection and of favorites, and runs
 * favorite and collection changes in coroutines. Each paged flow is cached in viewModelScope, so
 * later collectors share one paging stream instead of loading again. Failures from the changes are
 * wrapped in Event and posted to events, which the UI observes through getEvents().
 */
package app.collection3

import android.support.v4.media.session.a_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import event.Event
import app.events2.FavoriteEvent
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import com.salesforce.easdk.impl.data.collection.DeleteAssetFromCollectionOperation
import com.salesforce.easdk.impl.network.CollectionApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import sdk.bootstrap.AnalyticsSdk

class CollectionViewModel2 (
    internal val collectionRepo: CollectionRepo,
    internal val favoritesRepo: FavoritesRepo
) : CollectionBaseViewModel2() {

    /**
     * Holds one paged flow per collection id, so asking again for the same id returns the same
     * cached stream until clearCache empties the map.
     */
    private val itemsCache = mutableMapOf<String, Flow<PagingData<CollectionItem>>>()
    internal val events = MutableLiveData<Event<Throwable>>()
    @get:JvmName("favoritesFlowValue")
    private val favoritesFlow by lazy {
        // Built on the first getFavoritesFlow call and shared from then on; clearCache does not
        // rebuild it.
        favoritesRepo.getFavoritesFlow(5).cachedIn(viewModelScope)
    }

    /**
     * getOrPut builds and caches the flow only on the first request for an id.
     */
    override fun getCollectionItemsFlow(collectionId : String) = itemsCache.getOrPut(collectionId) {
        collectionRepo.getCollectionItemsFlow(collectionId, 5).cachedIn(viewModelScope)
    }

    override fun getFavoritesFlow() : Flow<PagingData<*>> = favoritesFlow

    /** The collections list, built on first use and kept for the life of this view model. */
    private val collectionsFlow by lazy {
        collectionRepo.getCollectionsFlow(CollectionApi.COLLECTION_PAGE_SIZE).cachedIn(viewModelScope)
    }

    override fun collections(): Flow<PagingData<Collection>> = collectionsFlow

    override fun getEvents() = events

    override fun removeFavorite(assetId: String) {
        viewModelScope.launch {
            try {
                favoritesRepo.removeFavorite(assetId)

                // The analytics event is posted only when removeFavorite returns without throwing.
                AnalyticsSdk.getAnalytics().post(FavoriteEvent())
            } catch (t: Throwable) {
                // a_2.x gets the method name and the error text, and the error also goes to
                // events; viewModelScope runs on the main dispatcher, which setValue requires.
                a_2.x(this, "removeFavorite", t.toString(), null)
                events.setValue(Event(t))
            }
        }
    }

    override fun addFavorite(assetId: String) {
        viewModelScope.launch {
            try {
                favoritesRepo.addFavorite(assetId)

                AnalyticsSdk.getAnalytics().post(FavoriteEvent())
            } catch (t: Throwable) {
                a_2.x(this, "addFavorite", t.toString(), null)
                events.setValue(Event(t))
            }
        }
    }

    /**
     * The favorites refresh runs asynchronously, while the item flows are dropped at once, so the
     * next getCollectionItemsFlow call builds a fresh flow per id.
     */
    override fun clearCache() {
        viewModelScope.launch { favoritesRepo.refreshFavesCache() }
        itemsCache.clear()
    }

    override fun removeAssetFromCollection(collectionId: String, itemId: String) {
        viewModelScope.launch {
            val result = collectionRepo.removeAssetFromCollection(collectionId, itemId).result
            // Only an Error result is reported; any other result posts nothing.
            if (result is DeleteAssetFromCollectionOperation.Result.Error) {
                events.setValue(Event(result.throwable))
            }
        }
    }
}
