package constraints

/** WorkManager's tracker of a work spec's constraints, under the name the dispatchers use. */
typealias ConstraintsTracker = androidx.work.impl.constraints.WorkConstraintsTracker
