package app.collection3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import event.Event
import kotlinx.coroutines.flow.Flow

/** Collections with their items and the favorites, shared by the screens that list them. */
abstract class CollectionBaseViewModel2 : ViewModel() {
    abstract fun getCollectionItemsFlow(collectionId: String): Flow<PagingData<CollectionItem>>
    abstract fun getFavoritesFlow(): Flow<PagingData<*>>
    abstract fun getEvents(): LiveData<Event<Throwable>>
    abstract fun removeFavorite(assetId: String)
    abstract fun addFavorite(assetId: String)
    abstract fun clearCache()
    abstract fun removeAssetFromCollection(collectionId: String, itemId: String)
    abstract fun collections(): Flow<PagingData<Collection>>

    /** The forms the collections list calls, handed to the members above. */
    val errors: LiveData<Event<Throwable>> get() = getEvents()
    fun search(collectionId: String?): Flow<PagingData<CollectionItem>> = getCollectionItemsFlow(collectionId.orEmpty())
    fun refresh() = clearCache()
    fun removeAsset(collectionId: String, itemId: String) = removeAssetFromCollection(collectionId, itemId)
}
