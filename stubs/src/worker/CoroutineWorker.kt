// Stands in for work-runtime's CoroutineWorker as DispatchRunnable's kind 7 reads it: the job that
// runs the work and the future of its result. The served CoroutineWorker (2.10) no longer holds
// either, so they are held here under the names the branch uses.
package worker

import app.work.future.SettableTaskFuture
import kotlinx.coroutines.Job

class CoroutineWorker {
    /** The job that runs the work; cancelled once [q] is cancelled. */
    @JvmField
    val p: Job = Job()

    /** The future of the work's result. */
    @JvmField
    val q = SettableTaskFuture()
}
