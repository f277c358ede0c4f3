package shape

/** Stands in for the maker's SDK screen whose back gesture CallbackDispatcher's kind 1 hands on. */
interface ErrorMessageFormatter {
    fun handleBackInvoked()
}
