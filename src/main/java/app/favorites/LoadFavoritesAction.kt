/*
 * Loads up to five favorite assets and publishes idle, then success or error, to
 * favoritesLiveData. It records a count attribute for analytics and always clears summaryJob at
 * the end.
 */
package app.favorites

import kotlinx.coroutines.CoroutineScope
import com.salesforce.easdk.impl.network.AssetsQueryScope

class LoadFavoritesAction(private val viewModel: HomeSummaryViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            viewModel.favoritesLiveData.setValue(FavoritesIdle())
            val resource = viewModel.homeRepo.loadAssets(
                AssetsQueryScope.Favorites,
                viewModel.collectionsLoader.value,
                "All"
            )
            // Items win over an error, and only the first five are kept.
            val state = if (resource.items.isNotEmpty()) {
                val favorites = resource.items.take(5)
                // Track counts
                viewModel.analytics?.attributes?.put(
                    "Count: Favorites",
                    when {
                        // For example, 8 items are recorded as "5+" and 3 items as "3".
                        resource.items.size > 5 -> "5+"
                        favorites.isEmpty() -> "Empty"
                        else -> favorites.size.toString()
                    }
                )
                FavoritesSuccess(favorites)
            } else if (resource.error != null) {
                ErrorResult(resource.error)
            } else {
                FavoritesSuccess(emptyList<Any>())
            }
            viewModel.favoritesLiveData.setValue(state)
        } catch (cause: Throwable) {
                viewModel.favoritesLiveData.setValue(ErrorResult(cause))
        } finally {
            // This runs after success, failure or cancellation.
            viewModel.summaryJob = null
        }
    }
}
