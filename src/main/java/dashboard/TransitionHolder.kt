package dashboard

/**
 * What a dashboard page transition hands to its end listener: the page index it leaves (position),
 * the page view (first) and the transition's flow data with the page's container and scroll offset
 * (second).
 */
class TransitionHolder(@JvmField val position: Int, @JvmField val first: Any, @JvmField val second: Any)
