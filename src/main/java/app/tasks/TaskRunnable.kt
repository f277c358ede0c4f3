package app.tasks

import android.os.Bundle
import android.util.Log
import app.coroutine.BiometricHelper
import sync.SyncScheduler

/**
 * Runnable chosen by [kind]; [target]'s type is fixed by the kind. Kind 22: a sync scheduler's
 * work, run on its serial queue (DispatchRunnable kind 20 enqueues it). Kind 29: the managed
 * restrictions BiometricHelper.getInstance read, logged by key off the calling thread.
 */
class TaskRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            22 -> (target as SyncScheduler).work.run()
            29 -> {
                val restrictions = (target as BiometricHelper).host as Bundle?
                Log.i("BiometricHelper", "Managed restrictions: " + restrictions?.keySet()?.sorted().orEmpty())
            }
        }
    }
}
