package app.collection3

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.paging.PagingData
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import event.Event
import kotlinx.coroutines.flow.Flow

/** One collection's screen: the collection, its assets, their actions and the analytics summary. */
abstract class CollectionBaseViewModel : ViewModel() {
    abstract val collectionId: String
    abstract val collectionLiveData: LiveData<Collection>
    abstract val assetsFlow: Flow<PagingData<CollectionItem>>
    abstract val eventLiveData: LiveData<Event<Throwable>>

    abstract fun removeAsset(itemId: String)
    abstract fun addFavorite(assetId: String)
    abstract fun removeFavorite(assetId: String)
    abstract fun refreshFavorites()
    abstract fun isFavorite(assetId: String): Boolean
    abstract fun showSummary()
    abstract fun finishSummary(fromAsset: Boolean)
}
