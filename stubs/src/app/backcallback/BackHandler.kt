package app.backcallback

/** Stands in for the maker's SDK screen that handles the back gesture itself (CallbackDispatcher's kind 0). */
interface BackHandler {
    fun handleBack()
}
