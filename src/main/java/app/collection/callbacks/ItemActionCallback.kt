package app.collection.callbacks

/**
 * The collection screen's item action is DispatchFunction: kind 6 opens the select-collection
 * dialog for an item's id and asset type from the CollectionAssetsFragment it holds.
 */
typealias ItemActionCallback = app.date.DispatchFunction
