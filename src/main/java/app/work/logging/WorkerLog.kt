package app.work.logging

/** The log tag of the constraint-tracking work. */
object WorkerLog {
    @JvmField
    val tag = "ConstraintTrkngWrkr"
}
