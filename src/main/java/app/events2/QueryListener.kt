package app.events2

/**
 * The lens screen's leave event (LensFragment posts it as it closes): the lens explorer presenter leaves the SDK's
 * bus and the filter panel stops listening. EventBusIndex names both handlers with this type.
 */
class QueryListener
