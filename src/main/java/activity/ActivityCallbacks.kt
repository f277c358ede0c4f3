package activity

/** A pooled list handed back for reuse: SharedHelper empties it. */
interface ActivityCallbacks {
    fun clearList(list: Any)
}
