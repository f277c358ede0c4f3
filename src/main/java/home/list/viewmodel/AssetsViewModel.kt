/*
 * Pages the asset list of one home tab into live data for the screen, and adds or removes
 * favorites. Nothing loads until the sticky network-ready event arrives; after that, a change of
 * scope, a new search text or a favorite event reloads the first page, while loadMore appends the
 * next page using the stored page token. Every load ends in handleResult. It sets the rows,
 * loading flag and error state, and sends a one-shot event when rows came back together with an
 * error.
 */
package home.list.viewmodel

import android.support.v4.media.session.a_2
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import tabs.BaseAssetsTab
import app.events2.EventBusHelper
import app.events2.FavoriteEvent
import app.events2.NetworkClientReadyEvent
import app.events2.PullToRefreshEvent
import event.Event
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.data.home.HomeListRepository
import com.salesforce.easdk.impl.data.home.HomeListResource
import com.salesforce.easdk.impl.data.home.NoResultException
import com.salesforce.easdk.impl.network.AssetsQueryScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

internal class AssetsViewModel(
    private val assetsDescription: BaseAssetsTab,
    private val homeRepository: HomeListRepository,
    private val favoritesRepository: FavoritesRepo,
    private val eventBus: EventBus,
    private val errorProducer: ErrorProducer
) : AssetsQueryController() {
    private val resultsLiveData = MutableLiveData<HomeListItems>()
    /**
     * Starts true, and only handleResult changes it, always to false.
     */
    private val loadingLiveData = MutableLiveData(true)
    private val errorLiveData = MutableLiveData<HomeListError?>()
    private val eventLiveData = MutableLiveData<Event<HomeListError>>()

    /**
     * Replaced by handleResult after each load, failed ones included; loadMore reads it to ask for
     * the following page.
     */
    private var nextPageToken: String? = null
    private val descriptionId = assetsDescription.id
    private val descriptionLabel = assetsDescription.label

    private var initialized = false
    /**
     * Set by pull-to-refresh and scope changes. Only a load without error clears it, so after a
     * failed load it stays set for the next one.
     */
    private var pullToRefresh = false
    private var queryScope: AssetsQueryScope = AssetsQueryScope.Browse
    private var searchText = ""

    private var loadMoreJob: Job? = null
    private var firstPageJob: Job? = null

    init {
        // Registered on construction and unregistered in onCleared, so the subscriber methods
        // below receive events for the view model's whole life.
        EventBusHelper.register(eventBus, this)
    }

    override val description: BaseAssetsTab
        get() = assetsDescription
    override val results: MutableLiveData<HomeListItems>
        get() = resultsLiveData
    override val loadingState: MutableLiveData<Boolean>
        get() = loadingLiveData
    override val errorData: MutableLiveData<HomeListError?>
        get() = errorLiveData
    override val eventData: MutableLiveData<Event<HomeListError>>
        get() = eventLiveData

    override fun loadFirstPage(resetSearch: Boolean) {
        // Calls made before the network is ready are dropped, not queued; the sticky event handler
        // starts the first load later.
        if (!initialized) return

        // As with loadMore, a newer first-page load replaces the one in flight.
        firstPageJob?.cancel()
        firstPageJob = viewModelScope.launch {
            if (resetSearch) {
                searchText = ""
            }

            // The query uses the field values current when the coroutine runs, so a scope or
            // search change made just before is included.
            val query = AssetsQuery(
                descriptionId,
                queryScope,
                searchText,
                HomeListRepository.HOME_PAGE_SIZE
            )
            val result = homeRepository.getAssets(query)
            // A load cancelled by a newer one may still return from the repository; checking
            // isActive drops its result so it cannot overwrite the newer list.
            if (isActive) handleResult(result)
        }
    }

    override fun loadMore() {
        if (!initialized) return

        // Paging is off while a search is active. handleResult also reports no next page when the
        // search text is not blank.
        if (searchText.isNotEmpty()) {
            a_2.x(this, "loadMore", "Load more not supported while searching", null)
            return
        }

        val pagingToken = nextPageToken
        // A null or empty token, which is what the last page leaves, stops paging here without a
        // request.
        if (pagingToken.isNullOrEmpty()) {
            a_2.u(this, "loadMore", "Missing next page token")
            return
        }

        loadMoreJob?.cancel()
        loadMoreJob = viewModelScope.launch {
            val query = AssetsQuery(
                descriptionId,
                queryScope,
                searchText,
                HomeListRepository.HOME_PAGE_SIZE,
                pagingToken
            )
            val result = homeRepository.getAssets(query)

            // Ignore result if it was cancelled; the next page follows the rows already shown
            if (isActive) {
                // For example, 50 shown rows plus a page of 50 hand 100 rows to handleResult. A
                // failed page with no rows still hands over the 50 shown rows, so handleResult
                // keeps them and sends the error only as an event.
                handleResult(result.copy(items = resultsLiveData.value?.items.orEmpty() + result.items))
            }
        }
    }

    override fun setSearchText(searchText: String?) {
        searchText?.trim()?.let {
            // The text is trimmed first, so " ab " is stored as "ab". A single character, or text
            // equal to the current search, causes no load. Empty text after trimming clears the
            // search and reloads.
            if (it.length == 1 || it == this.searchText) {
                return
            }
            this.searchText = it
            loadFirstPage(false)
        }
    }

    override fun setScope(queryScope: AssetsQueryScope?) {
        // A null scope or the current one is ignored. A new scope also sets pullToRefresh, so the
        // next successful result is marked as a refresh.
        queryScope?.takeIf { it != this.queryScope }?.let {
            this.pullToRefresh = true
            this.queryScope = it
            loadFirstPage(false)
        }
    }

    override fun addFavorite(assetId: String) {
        viewModelScope.launch {
            try {
                favoritesRepository.addFavorite(assetId)
                // This also reaches onFavoriteEvent in this view model, which reloads the first
                // page once the favorite is saved.
                eventBus.post(FavoriteEvent())
            } catch (e: Throwable) {
                a_2.x(this, "addFavorite", e.toString(), null)
                val message = errorProducer.getString(R.string.error_adding_favorite)
                // Errors go out as a one-shot Event with code 0 and a localized message, leaving
                // the list and its error state unchanged.
                eventLiveData.setValue(Event(HomeListError(0, message)))
            }
        }
    }

    override fun removeFavorite(assetId: String) {
        viewModelScope.launch {
            try {
                favoritesRepository.removeFavorite(assetId)
                eventBus.post(FavoriteEvent())
            } catch (e: Throwable) {
                a_2.x(this, "removeFavorite", e.toString(), null)
                val message = errorProducer.getString(R.string.error_removing_favorite)
                eventLiveData.setValue(Event(HomeListError(0, message)))
            }
        }
    }

    private fun handleResult(resource: HomeListResource) {
        loadingLiveData.setValue(false)

        // Destructuring follows the component order of HomeListResource, with the third component
        // skipped; reordering its properties would change what these names receive.
        val (records, nextPageToken, _, error) = resource
        if (error == null) {
            // A load with no error but no rows shows the empty list, with a NoResultException
            // passed to errorProducer as the error state.
            if (records.isEmpty()) {
                resultsLiveData.setValue(HomeListItems.EMPTY)

                // Update error
                val throwable = NoResultException()
                errorLiveData.setValue(
                    errorProducer.createError(
                        description,
                        throwable,
                        AssetsQueryScope.Browse,
                        searchText,
                        descriptionLabel
                    )
                )
            } else {
                // For example, a token "abc" with an empty search allows another page, while the
                // same token during a search for "rep" does not.
                val appendNextPage = !nextPageToken.isNullOrEmpty() && searchText.isBlank()
                resultsLiveData.setValue(HomeListItems(records, appendNextPage, pullToRefresh))
                errorLiveData.setValue(null)
            }
            pullToRefresh = false
        } else if (records.isEmpty()) {
            resultsLiveData.setValue(HomeListItems.EMPTY)
            errorLiveData.setValue(
                errorProducer.createError(
                    description,
                    error,
                    AssetsQueryScope.Browse,
                    searchText,
                    descriptionLabel
                )
            )
        } else {
            // A failure that still has rows keeps them, clears the error state and reports the
            // error only once as an event. The result is never marked as a pull-to-refresh here,
            // and pullToRefresh is left set.
            val appendNextPage = !nextPageToken.isNullOrEmpty() && searchText.isBlank()
            resultsLiveData.setValue(HomeListItems(records, appendNextPage, false))
            errorLiveData.setValue(null)

            val event = errorProducer.createError(
                description,
                error,
                AssetsQueryScope.Browse,
                searchText,
                descriptionLabel
            )
            eventLiveData.setValue(Event(event))
        }

        // Stored whatever the outcome, so a result without a token ends paging until a new first
        // page brings one.
        this.nextPageToken = nextPageToken
    }

    override fun onCleared() {
        EventBusHelper.unregister(eventBus, this)
        super.onCleared()
    }

    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    fun onEvent(event: NetworkClientReadyEvent) {
        // The sticky event can be delivered again, but the flag means only the first delivery
        // starts a load.
        if (!initialized) {
            initialized = true
            loadFirstPage(false)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPullToRefresh(event: PullToRefreshEvent) {
        // Only the flag is set here and no load starts, so it marks whichever result handleResult
        // processes next.
        pullToRefresh = true
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onFavoriteEvent(event: FavoriteEvent) {
        // Every favorite event reloads the first page, including those posted by addFavorite and
        // removeFavorite above, unless the network is not ready yet.
        loadFirstPage(false)
    }

    /**
     * One page of this tab's list: the tab's asset types in the query's scope, inside the tab's app
     * where it is limited to one, matching the query's search text when there is one.
     */
    private suspend fun HomeListRepository.getAssets(query: AssetsQuery): HomeListResource =
        loadAssets(query.queryScope, assetsDescription.assetTypes, query.tabId, assetsDescription.appId,
            query.pageToken, query.searchText.ifEmpty { null })
}
