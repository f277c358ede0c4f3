package worker

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Builds the worker that a tracking worker delegates to. */
object DelegateFactory {
    /** The worker of class [className] from the worker factory of [params]; null when none can be built. */
    @JvmStatic
    fun create(context: Context, className: String, params: WorkerParameters): ListenableWorker? =
        params.workerFactory.createWorkerWithDefaultFallback(context, className, params)
}
