package app.collection.actions

/**
 * The collection screen's refresh callback is DeferredActionLambda: kind 5 refreshes the paged
 * items (first) and the collection's view model (the fragment, second).
 */
typealias RefreshAction = app.datefilter.DeferredActionLambda
