package app.work.data

import app.work.WorkToken

/** Starts and stops pieces of work; [stopWork] stops the one [token] names, for [reason]. */
interface TaskLauncher {
    fun stopWork(token: WorkToken, reason: Int)
}
