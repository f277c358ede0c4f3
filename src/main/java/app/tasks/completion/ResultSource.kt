package app.tasks.completion

import com.google.android.gms.tasks.TaskCompletionSource

/** Completes [task] with a result or, through it, with an exception. */
class ResultSource {
    @JvmField
    val task = TaskCompletionSource<Any?>()

    fun setResult(result: Any?) = task.setResult(result)
}
