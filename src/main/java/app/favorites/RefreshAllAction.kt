/*
 * Clears the home cache and refreshes the favorites cache, then reloads recents, the summary and
 * collections, with the collections load allowed to use the cache.
 */
package app.favorites

import kotlinx.coroutines.CoroutineScope

class RefreshAllAction(private val viewModel: HomeSummaryViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        viewModel.homeRepo.invalidateCache()
        viewModel.favoritesRepo.refreshFavesCache()
        viewModel.loadRecents()
        viewModel.loadSummary()
        viewModel.loadCollections(allowCache = true)
    }
}
