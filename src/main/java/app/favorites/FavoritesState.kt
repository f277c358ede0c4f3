package app.favorites

/**
 * The state of a home carousel's load: FavoritesIdle while loading, FavoritesSuccess with the
 * items, ErrorResult with the failure.
 */
abstract class FavoritesState
