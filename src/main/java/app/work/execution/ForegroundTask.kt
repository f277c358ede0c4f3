package app.work.execution

import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import app.work.future.SettableTaskFuture
import com.google.common.util.concurrent.ListenableFuture

/** A worker about to run in the foreground; its foreground info is asked for until [future] is cancelled. */
class ForegroundTask(@JvmField val future: SettableTaskFuture, worker: ListenableWorker) {
    @JvmField
    val worker = ForegroundWorker(worker)

    /** The worker, as the one asked for its foreground info. */
    class ForegroundWorker(private val worker: ListenableWorker) {
        fun requestForegroundInfo(): ListenableFuture<ForegroundInfo> = worker.foregroundInfoAsync
    }
}
