package app.jobs

import kotlinx.coroutines.Job

/** Holds the coroutine job that ActionDispatcher's kind 14 cancels; null while none runs. */
interface JobHolder {
    val job: Job?
}
