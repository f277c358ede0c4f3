package O8

import kotlinx.coroutines.Job
import java.util.concurrent.ConcurrentLinkedQueue

/**
 * Work that waits for a signed-in user: WaveNetworkProvider runs it, in order, on each login.
 */
object PendingQueue {
    val items = ConcurrentLinkedQueue<suspend () -> Unit>()

    /** The job that is flushing the queue, cancelled before a new flush starts. */
    var job: Job? = null

    /** Runs and removes each item, those added meanwhile included. */
    suspend fun flush() {
        while (true) {
            val item = items.poll() ?: return
            item()
        }
    }
}
