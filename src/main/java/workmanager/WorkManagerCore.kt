package workmanager

/** WorkManager's implementation class, under the name the dispatchers use. */
typealias WorkManagerCore = androidx.work.impl.WorkManagerImpl
