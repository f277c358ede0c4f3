package app.links

import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.salesforce.easdk.R

/**
 * Offers to install the Salesforce app (com.salesforce.chatter) when a record must open in it and
 * it is missing: the store's page of the app opens, or its web page when no store app is there.
 */
class InstallAppDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.install_salesforce_title)
            .setMessage(R.string.install_salesforce_message)
            .setPositiveButton(R.string.install_salesforce_install) { _, _ ->
                try {
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$PACKAGE")))
                } catch (e: ActivityNotFoundException) {
                    startActivity(Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$PACKAGE")))
                }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    private companion object {
        const val PACKAGE = "com.salesforce.chatter"
    }
}
