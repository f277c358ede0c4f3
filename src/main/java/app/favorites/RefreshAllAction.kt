package app.favorites

class RefreshAllAction(private val viewModel: HomeSummaryViewModel) {

    suspend operator fun invoke() {
        // Caches are reset before the loads below run.
        viewModel.homeRepo.invalidateCache()
        viewModel.favoritesRepo.refreshFavesCache()
        viewModel.loadRecents()
        viewModel.loadSummary()
        viewModel.loadCollections(allowCache = true)
    }
}
