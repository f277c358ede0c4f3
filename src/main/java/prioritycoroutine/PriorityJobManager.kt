package prioritycoroutine

import java.util.PriorityQueue
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/**
 * Starts the lazy jobs queued on a V8 runtime one at a time: the highest priority first, and in
 * queueing order within one priority.
 */
class PriorityJobManager : AbstractCoroutineContextElement(KEY) {

    companion object KEY : CoroutineContext.Key<PriorityJobManager>

    private class Entry(val job: Job, val priority: AnchorView, val onStarted: (() -> Unit)?, val order: Long)

    private val queue = PriorityQueue<Entry>(
        compareByDescending<Entry> { it.priority }.thenBy { it.order }
    )
    private var running: Job? = null
    private var count = 0L

    @Synchronized
    fun enqueue(job: Job, priority: AnchorView, onStarted: (() -> Unit)? = null) {
        queue.add(Entry(job, priority, onStarted, count++))
        startNext()
    }

    @Synchronized
    private fun startNext() {
        if (running != null) return
        val next = queue.poll() ?: return
        running = next.job
        next.job.invokeOnCompletion { finished(next.job) }
        next.job.start()
        // Also for a job cancelled while queued, so that whoever waits for its start goes on.
        next.onStarted?.invoke()
    }

    @Synchronized
    private fun finished(job: Job) {
        if (running === job) running = null
        startNext()
    }
}
