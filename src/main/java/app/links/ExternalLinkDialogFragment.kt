package app.links

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.network.WaveClient

/**
 * Asks before a link that leads outside the user's Salesforce hosts is opened in another app.
 */
class ExternalLinkDialogFragment : DialogFragment() {

    /** The link to open; kept in the arguments so that it outlives a re-creation. */
    var url: String?
        get() = arguments?.getString(ARG_URL)
        set(value) {
            arguments = (arguments ?: Bundle()).apply { putString(ARG_URL, value) }
        }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.external_link_title)
            .setMessage(getString(R.string.external_link_message, url.orEmpty()))
            .setPositiveButton(R.string.external_link_open) { _, _ ->
                url?.let { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) }
            }
            .setNegativeButton(android.R.string.cancel, null)
            .create()

    companion object {
        private const val ARG_URL = "url"

        /**
         * A link is trusted when its host is the signed-in user's instance or lies under
         * salesforce.com or force.com; such links open without asking.
         */
        @JvmStatic
        fun isTrustedHost(url: String?): Boolean {
            val host = url?.let { Uri.parse(it).host?.lowercase() } ?: return false
            val instanceHost = Uri.parse(WaveClient.getInstance().instanceUrl).host?.lowercase()
            return host == instanceHost ||
                TRUSTED_DOMAINS.any { host == it || host.endsWith(".$it") }
        }

        private val TRUSTED_DOMAINS = listOf("salesforce.com", "force.com")
    }
}
