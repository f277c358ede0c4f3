/*
 * Reacts to event bus events on the main thread by driving the home view model. Backgrounding
 * tracks a null navigation, and foregrounding reloads favorites. The first network-ready event
 * starts the initial load, and each favorite change reloads recents, the summary and collections
 * without the cache.
 */
package app.favorites

import androidx.lifecycle.viewModelScope
import app.events2.AppBackgroundedEvent
import app.events2.AppForegroundedEvent
import app.events2.FavoriteEvent
import app.events2.NetworkClientReadyEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class HomeEventSubscriber(private val viewModel: HomeSummaryViewModel) {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(appBackgrounded: AppBackgroundedEvent) {
        viewModel.trackNavigation(null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(appForegrounded: AppForegroundedEvent) {
        viewModel.loadFavorites()
    }

    /**
     * Being sticky, this event is delivered even if it was posted before registration, and the
     * started flag keeps the initial load to one run.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: NetworkClientReadyEvent) {
        if (!viewModel.started) {
            viewModel.started = true;
            viewModel.viewModelScope.launch {
                // The favorites cache is refreshed before any load is started.
                viewModel.favoritesRepo.refreshFavesCache()
                viewModel.loadRecents()
                viewModel.loadSummary()
                viewModel.loadCollections(allowCache = false)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteEvent) {
        viewModel.loadRecents()
        viewModel.loadSummary()
        viewModel.loadCollections(allowCache = false)
    }
}
