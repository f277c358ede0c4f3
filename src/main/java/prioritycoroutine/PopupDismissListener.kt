package prioritycoroutine

import kotlin.coroutines.CoroutineContext

/**
 * Marks the context of work that the priority job manager already runs, so that work nested in it
 * starts at once.
 */
enum class PopupDismissListener : CoroutineContext.Element {
    YES;

    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<PopupDismissListener>
}
