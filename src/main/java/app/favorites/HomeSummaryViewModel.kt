/*
 * Backs the home summary screen, which has three lists: recents, favorites and pinned collections.
 * Each list is published through its own MutableLiveData and filled by a coroutine launched in
 * viewModelScope. Loads run only once `started` is true, and a list's Job field blocks a new load
 * while that field is set. An AnalyticsHub is created by loadFavorites and used up by the next
 * trackNavigation or onAssetLaunched call, which sends at most one event and then drops the hub.
 * The event listener is registered at construction and unregistered in onCleared.
 */
package app.favorites

import android.support.v4.media.session.a_2
import app.analytics.AnalyticsHub
import app.analytics.AppPage
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import sdk.bootstrap.AnalyticsProduct
import sdk.bootstrap.ServiceFactory
import app.callbacks.EntryPoint
import app.callbacks.QueryScopeHolder
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import com.salesforce.easdk.impl.data.collection.DeleteAssetFromCollectionOperation
import com.salesforce.easdk.impl.data.home.CollectionAssetCluster
import com.salesforce.easdk.impl.data.home.HomeListRepository
import com.salesforce.easdk.impl.data.shared.AssetType
import com.salesforce.easdk.impl.network.AssetsQueryScope
import event.Event
import app.events2.EventBusHelper
import app.events2.FavoriteEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class HomeSummaryViewModel(
    val homeRepo: HomeListRepository,
    val collectionRepo: CollectionRepo,
    val favoritesRepo: FavoritesRepo,
    val eventBus: EventBus,
    @JvmField val uiPrefs: ServiceFactory
) : AssetsViewModel() {

    /**
     * While false, refresh and the three load methods return without launching anything.
     */
    @JvmField
    var started = false

    /**
     * Each job field acts as a guard: while it is non-null, the matching load method returns
     * without launching; onCleared cancels and nulls all three.
     */
    var recentsJob: Job? = null
    var summaryJob: Job? = null
    var collectionsJob: Job? = null

    /**
     * Set only by loadFavorites and nulled by every trackNavigation and onAssetLaunched call, so
     * each hub sends at most one event.
     */
    var analytics: AnalyticsHub? = null
    /**
     * Its invoke result is cast to AnalyticsHub in loadFavorites.
     */
    val provideHomeSummary: ServiceFactory = ServiceFactory(12)

    @JvmField
    val recentsLiveData = MutableLiveData<FavoritesState>()
    @JvmField
    val favoritesLiveData = MutableLiveData<FavoritesState>()
    @JvmField
    val collectionsLiveData = MutableLiveData<FavoritesState>()
    /**
     * Built on first read, which getEmptyStatus triggers.
     */
    val summaryState: LiveData<Boolean> by lazy { AssetTypesSupplier(this, 0).invoke() as LiveData<Boolean> }
    /**
     * removeFavorite posts its failures here.
     */
    val messageLiveData = MutableLiveData<Event<FavoritesError>>()
    /**
     * The asset types each list asks for: recents the four launchable types, favorites also
     * datasets and folders. Built on first use, once the UI config has been fetched.
     */
    val recentsLoader = lazy { AssetTypesSupplier(this, 1).invoke() as Set<AssetType> }
    val collectionsLoader = lazy { AssetTypesSupplier(this, 2).invoke() as Set<AssetType> }

    val eventListener = HomeEventSubscriber(this)

    init {
        // Registered for the view model's whole lifetime; onCleared unregisters it first.
        EventBusHelper.register(eventBus, eventListener)
    }

    override fun refresh() {
        if (!started) return
        viewModelScope.launch(block = RefreshAllAction(this))
    }

    override fun getRecentStatus() = recentsLiveData

    override fun getEmptyStatus(): LiveData<Boolean> = summaryState

    override fun getFavoritesStatus() = favoritesLiveData

    override fun getFavoritesErrorEvent() = messageLiveData

    override fun getPinnedCollectionsStatus() = collectionsLiveData

    /**
     * Loads nothing itself; it only prepares the analytics hub and keeps an existing one, so
     * attributes not yet sent carry over.
     */
    override fun loadFavorites() {
        if (analytics == null) {
            analytics = provideHomeSummary.invoke() as AnalyticsHub
        }
    }

    override fun addFavorite(assetId: String) {
        viewModelScope.launch(block = AddFavoriteAction(this, assetId))
    }

    override fun loadAssets(scope: AssetsQueryScope) {
        when (scope) {
            AssetsQueryScope.Browse -> trackNavigation(AppPage.TabBrowse)
            AssetsQueryScope.Favorites -> trackNavigation(AppPage.ViewAllFavorites)
            AssetsQueryScope.Recents -> trackNavigation(AppPage.ViewAllRecents)
        }

        // The page is tracked before the post, so the hub has already been sent and dropped by the
        // time the post happens.
        eventBus.post(QueryScopeHolder(scope))
    }

    override fun loadPinnedCollection(collectionId: String?) {
        if (collectionId == null) {
            trackNavigation(AppPage.TabCollections)
        } else {
            trackNavigation(AppPage.Collection)
        }

        // EntryPoint is posted with the id as given, including null for the collections tab.
        eventBus.post(EntryPoint(collectionId))
    }

    /**
     * Returns silently if the id is null, the collections list is not a FavoritesSuccess, or no
     * cluster holds the item. Example: clusters A{x1,x2} and B{y1} with id "y1" select B, then
     * removeAssetFromCollection(B.collectionId, "y1") is called.
     */
    override fun removeCollectionItem(itemId: String?) {
        val safeId = itemId ?: return
        val collections = (collectionsLiveData.value as? FavoritesSuccess) ?: return

        // The cluster that holds the item with this collection item id
        val cluster = collections.items.firstOrNull { savedClusters ->
            (savedClusters as CollectionAssetCluster).items.any { savedItem ->
                savedItem.collectionItemId == safeId
            }
        } as CollectionAssetCluster? ?: return

        viewModelScope.launch {
            val operation = collectionRepo.removeAssetFromCollection(cluster.collectionId, safeId)
            val result = operation.result
            // On error the list is left as it is. On success it is reloaded with allowCache false,
            // but that reload is skipped if collectionsJob is still set.
            if (result is DeleteAssetFromCollectionOperation.Result.Error) {
                a_2.t(this, "removeFromCollection", result.throwable.message, null)
            } else {
                loadCollections(false)
            }
        }
    }

    /**
     * A positive totalAssets is stored as totalAssets + 1, so 3 becomes "4". Zero or a negative
     * value leaves that attribute unset.
     */
    override fun onAssetLaunched(assetType: AssetType, totalAssets: Int) {
        if (analytics != null) {
            if (totalAssets > 0) analytics!!.attributes["Launched from Recents"] =
                (totalAssets + 1).toString()

            val destination = when (assetType) {
                AssetType.DashboardSavedView -> AppPage.Dashboard
                AssetType.Dashboard -> AppPage.Dashboard
                AssetType.Lens -> AppPage.Lens
                AssetType.Dataset -> AppPage.Dataset
                AssetType.Report -> AppPage.OAReport
                AssetType.LightningDashboard -> AppPage.OADashboard
                // All three folder types map to the same page.
                AssetType.Folder, AssetType.OAReportFolder,
                AssetType.OADashboardFolder -> AppPage.OAFolder

                else -> {
                    a_2.v(
                        UnsupportedOperationException("Unexpected type $assetType"),
                        analytics!!,
                        "openedAsset"
                    )
                    analytics = null
                    return
                }
            }

            // Sent together with any attributes the hub already holds.
            analytics!!.attributes["Action"] = "Opened Asset"
            analytics!!.attributes["Destination"] = destination.label
            analytics!!.eventManager.sendEvent(AnalyticsProduct.CRMA, "Home Summary", analytics!!.attributes)
        }
        // Runs whether or not an event was sent, so analytics is always null after this method
        // returns.
        analytics = null
    }

    override fun removeFavorite(assetId: String) {
        viewModelScope.launch {
            try {
                favoritesRepo.removeFavorite(assetId)
                // Posted only if removeFavorite returned without throwing.
                eventBus.post(FavoriteEvent())
            } catch (exception: Throwable) {
                a_2.x(this, "removeFavorite", exception.toString(), null)
                // A failure reaches the UI only through messageLiveData, and no FavoriteEvent is
                // posted.
                messageLiveData.setValue(Event(FavoritesError(2131952307)))
            }
        }
    }

    /**
     * The listener is unregistered before the jobs are cancelled, so it stops receiving bus events
     * first.
     */
    override fun onCleared() {
        EventBusHelper.unregister(eventBus, eventListener)
        recentsJob?.cancel()
        recentsJob = null
        summaryJob?.cancel()
        summaryJob = null
        collectionsJob?.cancel()
        collectionsJob = null
        // A null destination sends any pending hub attributes unchanged and then drops the hub.
        trackNavigation(null)
        super.onCleared()
    }

    fun loadRecents() {
        if (!started || (recentsJob != null)) return
        // Launches only after started is set and while no recents job is tracked.
        recentsJob = viewModelScope.launch(block = LoadRecentsAction(this))
    }

    fun loadSummary() {
        if (!started || (summaryJob != null)) return
        // The summary load fills the favorites list through LoadFavoritesAction.
        summaryJob = viewModelScope.launch(block = LoadFavoritesAction(this))
    }

    fun loadCollections(allowCache: Boolean) {
        if (!started || (collectionsJob != null)) return
        // allowCache is passed unchanged to LoadPinnedAction.
        collectionsJob = viewModelScope.launch(block = LoadPinnedAction(this, allowCache))
    }

    /**
     * For example, ViewAllRecents sets Action to "Navigated", Destination to its label and
     * "Accessed Details Panel" to "Recents". For other destinations this call leaves any earlier
     * "Accessed Details Panel" value in place.
     */
    fun trackNavigation(destination: AppPage?) {
        if (analytics != null) {
            if (destination != null) {
                analytics!!.attributes["Action"] = "Navigated"
                analytics!!.attributes["Destination"] = destination.label
                when (destination) {
                    AppPage.ViewAllFavorites -> analytics!!
                        .attributes["Accessed Details Panel"] = "Favorites"

                    AppPage.ViewAllPinnedCollections -> analytics!!
                        .attributes["Accessed Details Panel"] = "Pinned Collections"

                    AppPage.ViewAllRecents -> analytics!!.attributes["Accessed Details Panel"] =
                        "Recents"

                    else -> { /*do nothing*/
                    }
                }
            }
            analytics!!.eventManager.sendEvent(AnalyticsProduct.CRMA, "Home Summary", analytics!!.attributes)
        }
        analytics = null
    }

    companion object {
        @JvmStatic
        fun allListsEmpty(vm: HomeSummaryViewModel): Boolean {
            val recentsSuccess = vm.recentsLiveData.value as? FavoritesSuccess ?: return false
            val favoritesSuccess = vm.favoritesLiveData.value as? FavoritesSuccess ?: return false
            val collectionsSuccess = vm.collectionsLiveData.value as? FavoritesSuccess ?: return false
            return recentsSuccess.items.isEmpty() && favoritesSuccess.items.isEmpty() && collectionsSuccess.items.isEmpty()
        }
    }
}
