package sync

/**
 * Schedules sync work on its [executor] (a queue.SerialQueue), one task at a time: [work] is what
 * each scheduled pass runs (app.tasks.TaskRunnable kind 22).
 */
class SyncScheduler(@JvmField val executor: Any, @JvmField val work: Runnable)
