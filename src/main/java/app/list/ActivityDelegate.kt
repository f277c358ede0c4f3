package app.list

/**
 * A list row's way back to the screen that owns its list: the rows' click handlers read [owner]
 * (for kind 22, the saved view list fragment).
 */
class ActivityDelegate(val owner: Any, val kind: Int)
