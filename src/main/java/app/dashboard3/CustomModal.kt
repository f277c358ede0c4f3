package app.dashboard3

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.salesforce.easdk.R

/**
 * The one-time modal that shows a dashboard with filters how to filter its charts. It closes only
 * through its button, which tells the target fragment (request code as set) that it was shown.
 */
class CustomModal : DialogFragment() {
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.visualization_onboarding_text)
            .setPositiveButton(android.R.string.ok) { _, _ ->
                @Suppress("DEPRECATION")
                targetFragment?.onActivityResult(targetRequestCode, Activity.RESULT_OK, null)
            }
            .create()
}
