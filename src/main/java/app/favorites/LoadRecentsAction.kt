/*
 * Loads recent assets and publishes idle, then success or error, to recentsLiveData, then clears
 * recentsJob however the load ends.
 */
package app.favorites

import kotlinx.coroutines.CoroutineScope
import com.salesforce.easdk.impl.network.AssetsQueryScope

class LoadRecentsAction(private val viewModel: HomeSummaryViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            viewModel.recentsLiveData.setValue(FavoritesIdle())
            val resource = viewModel.homeRepo.loadAssets(
                AssetsQueryScope.Recents,
                viewModel.recentsLoader.value,
                "All"
            )
            // A non-empty item list is shown even if an error is also set. For example, 8 recents
            // are cut to the first 5, and no items with no error give an empty success.
            val state = if (resource.items.isNotEmpty()) {
                FavoritesSuccess(resource.items.take(5))
            } else if (resource.error != null) {
                ErrorResult(resource.error)
            } else {
                FavoritesSuccess(emptyList<Any>())
            }
            viewModel.recentsLiveData.setValue(state)
        } catch (cause: Throwable) {
            // A thrown failure is published instead of escaping the coroutine.
            viewModel.recentsLiveData.setValue(ErrorResult(cause))
        } finally {
            viewModel.recentsJob = null
        }
    }
}
