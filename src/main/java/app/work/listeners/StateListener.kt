package app.work.listeners

/** Told each time a tracked state changes, with the new state. */
fun interface StateListener {
    fun onStateChanged(state: Any?)
}
