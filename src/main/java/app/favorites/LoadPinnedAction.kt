package app.favorites

class LoadPinnedAction(private val viewModel: HomeSummaryViewModel, private val forceRefresh: Boolean) {

    suspend operator fun invoke() {
        try {
            // Idle is posted before the fetch; forceRefresh is passed straight to the repository.
            viewModel.collectionsLiveData.j(FavoritesIdle())
            val pinned = viewModel.collectionRepo.getPinnedCollections(
                5,
                3,
                forceRefresh
            )
            // Track counts
            viewModel.analytics?.attributes?.put(
                "Count: Pinned Collection",
                when {
                    pinned.size > 5 -> "5+"
                    pinned.isEmpty() -> "Empty"
                    else -> pinned.size.toString()
                }
            )

            viewModel.collectionsLiveData.j(FavoritesSuccess(pinned))
        } catch (cause: Throwable) {
            // Any failure, including from analytics, becomes an ErrorResult; collectionsJob is
            // cleared either way.
            viewModel.collectionsLiveData.j(ErrorResult(cause))
        } finally {
            viewModel.collectionsJob = null
        }
    }
}
