package feedback

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.salesforce.wave.R
import G8.RecordStatsFormatter

/**
 * The feedback prompt the app shows once a success condition is pending (a dashboard or lens closed
 * often enough): it asks the user what they think of the app. The app's prompt helper keeps a
 * reference to it while it is shown.
 */
class EinsteinFeedbackDialog : DialogFragment() {
    var helper: RecordStatsFormatter? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.feedback_prompt_title)
            .setMessage(R.string.feedback_prompt_message)
            .setPositiveButton(android.R.string.ok, null)
            .create()

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        helper?.dialogRef = null
    }
}
