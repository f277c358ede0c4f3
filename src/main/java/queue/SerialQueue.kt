package queue

import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs enqueued tasks on [executor] one after another, in the order they were enqueued. */
class SerialQueue(private val executor: Executor) {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    @Synchronized
    fun enqueue(task: Runnable) {
        tasks.offer(Runnable {
            try { task.run() } finally { next() }
        })
        if (active == null) next()
    }

    @Synchronized
    private fun next() {
        active = tasks.poll()
        active?.let { executor.execute(it) }
    }
}
