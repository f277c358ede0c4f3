package app.favorites

import S8.M_2
import androidx.lifecycle.s0_2
import app.events2.AppBackgroundedEvent
import app.events2.AppForegroundedEvent
import app.events2.FavoriteEvent
import app.events2.NetworkClientReadyEvent
import org.greenrobot.eventbus.ThreadMode
import s9.j

class HomeEventSubscriber(private val viewModel: HomeSummaryViewModel) {

    @j(threadMode = ThreadMode.MAIN)
    fun onEvent(appBackgrounded: AppBackgroundedEvent) {
        viewModel.trackNavigation(null)
    }

    @j(threadMode = ThreadMode.MAIN)
    fun onEvent(appForegrounded: AppForegroundedEvent) {
        viewModel.onAppForegrounded()
    }

    /**
     * Sticky, so a NetworkClientReadyEvent posted before registration is still delivered; the
     * started flag keeps the initial load to one run per view model.
     */
    @j(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEvent(event: NetworkClientReadyEvent) {
        if (!viewModel.started) {
            viewModel.started = true;
            M_2.n(s0_2.l(viewModel), null, null, {
                viewModel.favoritesRepo.refreshFavesCache()
                viewModel.loadRecents()
                viewModel.loadSummary()
                viewModel.loadCollections(allowCache = false)
            }, 3)
        }
    }

    /**
     * Collections reload with allowCache = false so the lists reflect the favorite change.
     */
    @j(threadMode = ThreadMode.MAIN)
    fun onEvent(event: FavoriteEvent) {
        viewModel.loadRecents()
        viewModel.loadSummary()
        viewModel.loadCollections(allowCache = false)
    }
}
