package app.work.data

/** One generation of a piece of work: its spec's id and how often it was re-run. */
data class WorkGenerationId(val workSpecId: String, val generation: Int)
