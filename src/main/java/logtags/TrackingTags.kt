package logtags

import androidx.work.Logger

/** Log tags of the constraint-tracking worker. */
object TrackingTags {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("ConstraintTrkngWrkr")
}
