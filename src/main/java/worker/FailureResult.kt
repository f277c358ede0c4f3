package worker

/** A worker's failed result (WorkManager's ListenableWorker.Result.Failure). */
typealias FailureResult = androidx.work.ListenableWorker.Result.Failure
