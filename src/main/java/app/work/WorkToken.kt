package app.work

import app.work.data.WorkGenerationId

/** The handle of one started piece of work, by which it is stopped. */
class WorkToken(@JvmField val id: WorkGenerationId)
