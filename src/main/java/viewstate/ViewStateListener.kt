package viewstate

/** Told when what it listens to has been cleared. */
interface ViewStateListener {
    fun onCleared()
}
