package app.work.timing

import app.work.data.TaskLauncher

/** Stops work that outruns its time limit through [launcher]. */
class WorkTimeLimiter(@JvmField val launcher: TaskLauncher)
