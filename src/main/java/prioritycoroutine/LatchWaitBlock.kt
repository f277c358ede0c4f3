package prioritycoroutine

import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.runInterruptible

/**
 * Waits until [manager] has started [worker], then for its result. Awaiting the lazy worker
 * before that would start it out of its turn.
 */
class LatchWaitBlock<R>(
    val manager: PriorityJobManager,
    private val ready: CountDownLatch,
    private val worker: Deferred<R>
) : suspend (CoroutineScope) -> R {

    override suspend fun invoke(scope: CoroutineScope): R {
        runInterruptible { ready.await() }
        return worker.await()
    }
}
