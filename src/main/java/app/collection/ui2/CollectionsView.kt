package app.collection.ui2

/**
 * The screen that lists the collections, handed to [CollectionsAdapter] as the one its rows report
 * to.
 */
interface CollectionsView
