package app.support

/**
 * A value posted once through LiveData: observers take it with getContentIfNotHandled, which
 * gives it only the first time, so a re-delivered event is not handled again; content peeks.
 */
open class Event<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
