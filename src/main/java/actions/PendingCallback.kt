package actions

/** A callback that was put off, run once its moment comes. */
fun interface PendingCallback {
    fun invoke()
}
