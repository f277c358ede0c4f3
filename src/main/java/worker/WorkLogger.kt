package worker

/** WorkManager's logger, under the name the dispatchers use. */
typealias WorkLogger = androidx.work.Logger
