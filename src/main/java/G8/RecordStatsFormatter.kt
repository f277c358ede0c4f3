package G8

import feedback.EinsteinFeedbackDialog
import java.lang.ref.WeakReference

/** The app's helper of the feedback prompt, one a process (WaveApplication.lifecycleHelper). */
class RecordStatsFormatter {
    /** The feedback prompt shown now, if any. */
    var dialogRef: WeakReference<EinsteinFeedbackDialog>? = null
}
