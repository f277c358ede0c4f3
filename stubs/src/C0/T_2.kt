package C0

/**
 * Stands in for Compose ui's placement-scope bookkeeping (Placeable.PlacementScope's internal
 * helpers): records which scope last placed a placeable.
 */
object T_2 {
    private val placedIn = java.util.WeakHashMap<Any, Any?>()

    @JvmStatic
    fun a(scope: Any?, placeable: Any) {
        synchronized(placedIn) { placedIn[placeable] = scope }
    }
}
