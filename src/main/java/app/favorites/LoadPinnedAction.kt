/*
 * Fetches pinned collections and publishes idle, then success or error, to collectionsLiveData. It
 * records the pinned count for analytics and always clears collectionsJob.
 */
package app.favorites

import kotlinx.coroutines.CoroutineScope

class LoadPinnedAction(private val viewModel: HomeSummaryViewModel, private val forceRefresh: Boolean) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        try {
            viewModel.collectionsLiveData.setValue(FavoritesIdle())
            val pinned = viewModel.collectionRepo.getPinnedCollections(
                5,
                3,
                forceRefresh
            )
            // Track counts
            viewModel.analytics?.attributes?.put(
                "Count: Pinned Collection",
                when {
                    // For example, 7 pinned collections give "5+", none give "Empty" and 3 give
                    // "3".
                    pinned.size > 5 -> "5+"
                    pinned.isEmpty() -> "Empty"
                    else -> pinned.size.toString()
                }
            )

            viewModel.collectionsLiveData.setValue(FavoritesSuccess(pinned))
        } catch (cause: Throwable) {
            // Any failure, including one from the analytics put, becomes an error state.
            viewModel.collectionsLiveData.setValue(ErrorResult(cause))
        } finally {
            viewModel.collectionsJob = null
        }
    }
}
