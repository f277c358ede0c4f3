package app.work

import app.work.future.SettableTaskFuture

/**
 * Work that runs only while its constraints hold: [future] follows the inner work's outcome, or
 * completes with a retry when the constraints turned out unmet ([areConstraintsUnmet]), both
 * under [lock]. (The served WorkManager's class of this name no longer holds these members.)
 */
class ConstraintTrackingWorker {
    @JvmField
    val lock = Any()

    @Volatile
    @JvmField
    var areConstraintsUnmet = false

    @JvmField
    val future = SettableTaskFuture()
}
