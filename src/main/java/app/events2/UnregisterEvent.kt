package app.events2

/** Tells the lens explorer presenter to leave the SDK's bus: the one leave event, QueryListener. */
typealias UnregisterEvent = QueryListener
