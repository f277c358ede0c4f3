package R2

/** Told when a work item's constraints are met or not, as WorkManager serves it. */
typealias e_2 = androidx.work.impl.constraints.OnConstraintsStateChangedListener
