package app.work.execution

import androidx.work.ListenableWorker
import app.work.future.SettableTaskFuture

/** A worker about to run in the foreground; its foreground info is asked for until [future] is cancelled. */
class ForegroundTask(@JvmField val future: SettableTaskFuture, @JvmField val worker: ListenableWorker)
