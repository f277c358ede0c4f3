package R2

/** Whether a work item's constraints are met, as WorkManager serves it. */
typealias c_2 = androidx.work.impl.constraints.ConstraintsState
