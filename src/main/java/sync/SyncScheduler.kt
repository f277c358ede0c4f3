package sync

/** Schedules sync work on its [executor] (a queue.SerialQueue), one task at a time. */
class SyncScheduler(@JvmField val executor: Any)
