package app.work

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters
import androidx.work.impl.constraints.ConstraintsState
import androidx.work.impl.constraints.OnConstraintsStateChangedListener
import androidx.work.impl.model.WorkSpec
import app.work.future.SettableTaskFuture

/**
 * Work that runs only while its constraints hold: [future] follows the inner work's outcome, or
 * completes with a retry when the constraints turned out unmet ([areConstraintsUnmet]), both
 * under [lock]. [c] and [p] are the context and parameters the worker was built with, [t] the
 * worker it delegates to. (The served WorkManager's class of this name no longer holds these members.)
 */
class ConstraintTrackingWorker(@JvmField val c: Context, @JvmField val p: WorkerParameters) : OnConstraintsStateChangedListener {
    @JvmField
    val lock = Any()

    @Volatile
    @JvmField
    var areConstraintsUnmet = false

    @JvmField
    val future = SettableTaskFuture()

    @JvmField
    var t: ListenableWorker? = null

    /** The parameters, as the base worker holds them. */
    val m: WorkerParameters get() = p

    /** Unmet constraints are noted under [lock], so a delegate's result is then turned into a retry. */
    override fun onConstraintsStateChanged(workSpec: WorkSpec, state: ConstraintsState) {
        if (state is ConstraintsState.ConstraintsNotMet) {
            synchronized(lock) { areConstraintsUnmet = true }
        }
    }
}
