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
    abstract val collectionLiveData: LiveData<Collection?>
    abstract val assetsFlow: Flow<PagingData<CollectionItem>>
    abstract val eventLiveData: LiveData<Event<Throwable>>
    abstract val collectionFlow: Flow<Collection?>

    /** The forms the collection screen calls, handed to the members above. */
    val itemsFlow: Flow<PagingData<CollectionItem>> get() = assetsFlow
    val assetDetails: LiveData<Collection?> get() = collectionLiveData
    val navigationEvents: LiveData<Event<Throwable>> get() = eventLiveData
    fun findAsset(assetId: String): Boolean = isFavorite(assetId)
    fun removeItem(itemId: String) = removeAsset(itemId)
    fun openAsset(assetId: String) = addFavorite(assetId)
    fun openAssetDetails(assetId: String) = removeFavorite(assetId)
    fun setNeedsRefresh(fromAsset: Boolean) = finishSummary(fromAsset)

    /** On each start of the screen: a new summary, and the favourite marks made current. */
    fun load() {
        showSummary()
        refreshFavorites()
    }

    abstract fun removeAsset(itemId: String)
    abstract fun addFavorite(assetId: String)
    abstract fun removeFavorite(assetId: String)
    abstract fun refreshFavorites()
    abstract fun isFavorite(assetId: String): Boolean
    abstract fun showSummary()
    abstract fun finishSummary(fromAsset: Boolean)
}
