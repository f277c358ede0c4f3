package app.collection.ui2

/** The screen that lists the collections; their rows' actions are handed back to it. */
interface CollectionsView
