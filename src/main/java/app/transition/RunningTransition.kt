package app.transition

/** A transition that has started and can be stopped before it ends. */
interface RunningTransition {
    fun cancel()
}
