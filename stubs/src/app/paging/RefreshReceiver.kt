package app.paging

/**
 * Stands in for Paging's refresh receiver (private in the served library): a [signal] that a
 * refresh request is posted to; posting true runs onRefresh.
 */
class RefreshReceiver(onRefresh: () -> Unit = {}) {
    @JvmField
    val signal: RefreshSignal = RefreshSignal(onRefresh)
}

/** A refresh signal: the last value posted to it. Posting true runs onRefresh. */
class RefreshSignal(private val onRefresh: () -> Unit = {}) {
    @Volatile
    var value: Boolean = false
        private set

    fun post(value: Boolean) {
        this.value = value
        if (value) onRefresh()
    }
}
