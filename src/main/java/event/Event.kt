package event

/**
 * A value handed once through a LiveData: the first getContentIfNotHandled() returns it, later
 * calls return null, so an error or a navigation is not replayed when an observer comes back.
 */
open class Event<out T>(val content: T) {
    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }

    fun peekContent(): T = content
}
