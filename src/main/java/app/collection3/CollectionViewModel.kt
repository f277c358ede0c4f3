/*
 * Drives a collection screen: it exposes the collection and its paged items from the repository,
 * runs asset removal and favorite changes in viewModelScope, and reports failures as Events on
 * eventLiveData. It also keeps one analytics summary per visible session. showSummary opens the
 * summary, each collection emission updates it, and finishSummary sends it if it was updated and
 * then clears it. The AppStateListener registered at construction calls these two on foreground
 * and background. onCleared unregisters the listener and closes any open summary.
 */
package app.collection3

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import app.analytics.CollectionSummary
import app.analytics.Constants
import app.analytics.EntryPoint
import app.analytics.SdkEvents
import app.collection.menu.CollectionAssetsFragmentArgs
import app.events2.EventBusHelper
import app.events2.FavoriteEvent
import event.Event
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.data.collection.Collection
import com.salesforce.easdk.impl.data.collection.CollectionItem
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import com.salesforce.easdk.impl.data.collection.DeleteAssetFromCollectionOperation
import com.salesforce.easdk.impl.network.CollectionApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import sdk.bootstrap.AnalyticsProduct
import sdk.bootstrap.AnalyticsSdk

class CollectionViewModel(
    args: CollectionAssetsFragmentArgs,
    val collectionRepo : CollectionRepo,
    val favoritesRepo : FavoritesRepo
) : CollectionBaseViewModel() {

    /**
     * Null between finishSummary and the next showSummary; showSummary checks this to avoid
     * replacing a summary that is already open.
     */
    var summary: Constants? = null

    // Entry point reported with the next collection summary.
    var origin: String = (when (val param = args.entryPoint) {
        "Collections Tab" -> "Collections Tab"
        "SF Mobile Home" -> "SF Mobile Home"
        "Home - Pinned Collection" -> "Home - Pinned Collection"
        "Creation Flow" -> "Creation Flow"
        else -> throw UnsupportedOperationException(param)
    })

    /**
     * CollectionSummaryProvider builds a CollectionSummary from the entry point's value.
     */
    val summaryProvider: (EntryPoint) -> Constants = CollectionSummaryProvider
    override val collectionId: String = args.collectionId

    /**
     * Built on first access; onEach folds each collection into the open summary before downstream
     * collectors receive it.
     */
    override val collectionFlow by lazy {
        collectionRepo.getCollectionByIdFlow(collectionId).onEach { updateCollectionSummary(it) }
    }
    /**
     * Its latest value seeds a new summary in showSummary, and reading it there also creates the
     * lazy flow.
     */
    override val collectionLiveData: LiveData<Collection?> by lazy {
        collectionFlow.asLiveData()
    }
    override val assetsFlow: Flow<PagingData<CollectionItem>> by lazy {
        collectionRepo.getCollectionItemsFlow(collectionId, CollectionApi.COLLECTION_ITEMS_PAGE_SIZE)
    }
    override val eventLiveData = MutableLiveData<Event<Throwable>>()

    /**
     * Initialized before the init block runs, so the listener already exists when it is
     * registered; the same instance is unregistered in onCleared.
     */
    val eventListener : AppStateListener = AppStateListener(this)

    init {
        EventBusHelper.register(AnalyticsSdk.getAnalytics(), eventListener)
    }

    /**
     * Failures come back in the operation's result rather than as exceptions; only an Error result
     * is surfaced, with its throwable wrapped in an Event.
     */
    override fun removeAsset(itemId : String) {
        viewModelScope.launch {
            val op = collectionRepo.removeAssetFromCollection(collectionId, itemId)
            val res = op.result
            if (res is DeleteAssetFromCollectionOperation.Result.Error) {
                eventLiveData.setValue(Event(res.throwable))
            }
        }
    }

    /**
     * Any Throwable is caught and surfaced on eventLiveData; the FavoriteEvent is posted only
     * after the repository call returns normally.
     */
    override fun addFavorite(assetId: String) {
        viewModelScope.launch {
            try {
                favoritesRepo.addFavorite(assetId)
                AnalyticsSdk.getAnalytics().post(FavoriteEvent())
            } catch (e: Throwable) {
                // Inside launch, this refers to the coroutine's own scope, not to the view model.
                android.support.v4.media.session.a_2.x(this, "addFavorite", e.toString(), null)
                eventLiveData.setValue(Event(e))
            }
        }
    }

    /**
     * Mirrors addFavorite, with the removal name passed to the failure report.
     */
    override fun removeFavorite(assetId: String) {
        viewModelScope.launch {
            try {
                favoritesRepo.removeFavorite(assetId)
                AnalyticsSdk.getAnalytics().post(FavoriteEvent())
            } catch (e: Throwable) {
                android.support.v4.media.session.a_2.x(this, "removeFavorite", e.toString(), null)
                eventLiveData.setValue(Event(e))
            }
        }
    }

    /**
     * Fire-and-forget: the caller is not told when the refresh finishes.
     */
    override fun refreshFavorites() {
        viewModelScope.launch {
            favoritesRepo.refreshFavesCache()
        }
    }

    override fun isFavorite(assetId: String): Boolean = favoritesRepo.isFavorite(assetId)

    /**
     * For example, open from Collections Tab, then background and foreground the app: the first
     * summary is closed, and the new one gets the entry point Background.
     */
    override fun showSummary() {
        if (summary != null) {
            return
        }

        val entryPoint = EntryPoint(origin)

        val newSummary = summaryProvider(entryPoint)
        // Null if the collection has not loaded yet; the summary is then filled by later emissions
        // through onEach.
        val ongoingCollection = collectionLiveData.value
        if (ongoingCollection != null) {
            (newSummary as CollectionSummary).updateWith(ongoingCollection)
        }
        summary = newSummary
    }

    // Reports the open summary and remembers how the user left the collection.
    override fun finishSummary(fromAsset :Boolean) {
        // A summary with no updates is dropped without being sent, and origin changes only when a
        // summary was open.
        summary?.let {
            val collectionSummary = it as CollectionSummary
            if (collectionSummary.updated) {
                SdkEvents.sendEvent(AnalyticsProduct.CRMA, "Collection Summary", collectionSummary.getAttributes())
            }
            origin = if (fromAsset) "Return from Asset" else "Background"
        }
        summary = null
    }
    override fun onCleared() {
        // Unregistering first means no later foreground event can reopen a summary after the final
        // one is closed.
        AnalyticsSdk.getAnalytics().unregister(eventListener)
        finishSummary(false)
        super.onCleared()
    }
}
