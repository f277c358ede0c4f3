package worker

/** A worker's result that asks for a retry (WorkManager's ListenableWorker.Result.Retry). */
typealias RetryResult = androidx.work.ListenableWorker.Result.Retry
