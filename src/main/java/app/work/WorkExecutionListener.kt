package app.work

import app.work.data.WorkGenerationId

/** Told when a piece of work has executed, and whether it must be scheduled again. */
fun interface WorkExecutionListener {
    fun onExecuted(id: WorkGenerationId, needsReschedule: Boolean)
}
