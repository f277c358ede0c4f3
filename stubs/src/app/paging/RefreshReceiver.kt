package app.paging

/**
 * Stands in for Paging's refresh receiver (private in the served library): a [signal] that a
 * refresh request is posted to.
 */
class RefreshReceiver {
    @JvmField
    val signal: RefreshSignal = RefreshSignal()
}

/** A refresh signal: the last value posted to it. */
class RefreshSignal {
    @Volatile
    var value: Boolean = false
        private set

    fun post(value: Boolean) {
        this.value = value
    }
}
