package prioritycoroutine

import kotlin.coroutines.CoroutineContext

/**
 * The priority of work queued on a V8 runtime, carried in the work's coroutine context. Later
 * entries rank higher.
 */
enum class AnchorView : CoroutineContext.Element {
    NORMAL,
    HIGH;

    override val key: CoroutineContext.Key<*> get() = Key

    companion object Key : CoroutineContext.Key<AnchorView>
}
