package app.store

import android.util.SparseArray
import app.scripting.V8Runtime

/**
 * Holds the one pending task of a widget's views and runs it in the JavaScript context [runtime]
 * for a view index when asked. A task is a Runnable, or a function of the view index; setting
 * null drops it.
 */
class ValueStore(val runtime: V8Runtime) {

    @Volatile
    private var task: Any? = null

    fun setValue(value: Any?) {
        task = value
    }

    fun setTask(value: Any?) = setValue(value)

    fun schedule(value: Runnable?) = setValue(value)

    /** Runs the task for the view at [index]; nothing happens without a task. */
    fun execute(index: Int) {
        val current = task ?: return
        V8Runtime.runInContext(runtime) {
            @Suppress("UNCHECKED_CAST")
            when (current) {
                is Runnable -> current.run()
                is Function1<*, *> -> (current as (Int) -> Any?).invoke(index)
            }
        }
    }

    fun update(index: Int) = execute(index)

    fun flush(index: Int) = execute(index)

    /** Runs the task for every view index that [views] holds. */
    fun executeAll(views: SparseArray<*>) {
        for (i in 0 until views.size()) execute(views.keyAt(i))
    }
}
