package app.events2

/** Tells the lens explorer's filter panel that the lens is left, so it stops listening: the one leave event, QueryListener. */
typealias FilterRefreshEvent = QueryListener
