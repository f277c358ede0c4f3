package app.collection3

/**
 * Suspending wrapper that refreshes the favorites cache through CollectionViewModel2's repository.
 */
internal suspend fun CollectionViewModel2.refreshFavoritesVm() {
    favoritesRepo.refreshFavesCache()
}
