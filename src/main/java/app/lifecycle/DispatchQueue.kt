package app.lifecycle

import java.util.ArrayDeque
import java.util.Queue

/**
 * Runnables run in the order they were queued, each drain running those queued meanwhile too.
 * (androidx.lifecycle's class of this name is internal to its library.)
 */
class DispatchQueue {
    @JvmField
    val queue: Queue<Runnable> = ArrayDeque()
    private var draining = false

    fun drainQueue() {
        if (draining) return
        try {
            draining = true
            while (queue.isNotEmpty()) {
                queue.poll()?.run()
            }
        } finally {
            draining = false
        }
    }
}
