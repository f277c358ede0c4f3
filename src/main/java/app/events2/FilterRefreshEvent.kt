package app.events2

/** Tells the lens explorer's filter panel that its filters were refreshed, so it stops listening. */
class FilterRefreshEvent
