package V2

/** A work item's stored description, as WorkManager serves it. */
typealias o_2 = androidx.work.impl.model.WorkSpec
