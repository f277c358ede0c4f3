package app.work.execution

import app.lens.actions.TaskRunnable
import java.util.ArrayDeque
import java.util.concurrent.Executor

/** Runs its tasks one after another on [executor]: each task schedules the next when it ends. */
class SerialTaskExecutor(private val executor: Executor) : Executor {
    private val tasks = ArrayDeque<Runnable>()
    private var active: Runnable? = null

    override fun execute(command: Runnable) {
        synchronized(tasks) {
            tasks.add(TaskRunnable(17, command, this))
            if (active == null) scheduleNext()
        }
    }

    fun scheduleNext() {
        synchronized(tasks) {
            active = tasks.poll()
            active?.let { executor.execute(it) }
        }
    }
}
