/*
 * Routes a tapped action link to one of three outcomes: open it in the Chatter app, ask about an
 * external URL in a dialog, or prompt to install the app. Every path, including errors, ends by
 * dismissing the nearest RecordActionHostFragment ancestor.
 */
package app.nav

import android.content.pm.PackageManager
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import app.chatter.ChatterLauncher
import app.links.ExternalLinkDialogFragment
import app.links.InstallAppDialogFragment
import com.salesforce.easdk.R
import util.ToastUtils
import com.salesforce.easdk.impl.data.recordaction.EALink
import sdk.bootstrap.AnalyticsSdk

/** Abstract base class intended to be sub-classed by fragments that process action links. */
abstract class LinkHandlerFragment(@LayoutRes layoutId: Int) : Fragment(layoutId) {

    fun handleLink(link: EALink?) {
        when (link) {
            is EALink.UrlLink -> {
                // An empty URL, an empty record id, a null link or any other link kind only shows
                // the error toast, then the picker is dismissed at the end.
                if (link.url.isEmpty()) {
                    showError()
                } else if (ExternalLinkDialogFragment.isTrustedHost(link.url)) {
                    // Hosts accepted by isTrustedHost skip the confirmation dialog.
                    ChatterLauncher.openUrl(requireActivity(), link.url)
                } else {
                    // show external link dialog
                    ExternalLinkDialogFragment().apply {
                        url = link.url
                    }.show(requireActivity().supportFragmentManager, "REDIRECT")
                }
            }
            is EALink.SFRecordLink -> {
                if (link.recordId.isEmpty()) {
                    showError()
                } else {
                    // The share check runs before the install check, so it happens even when the
                    // app turns out to be missing.
                    AnalyticsSdk.appSession.shareChecker.let {
                        it.checkLink(link.orgId, link.recordId)
                    }
                    try {
                        val pm = requireContext().packageManager
                        // getPackageInfo throws NameNotFoundException when the package is absent,
                        // and that exception is the only installed-or-not signal used.
                        pm.getPackageInfo("com.salesforce.chatter", PackageManager.GET_ACTIVITIES)
                    } catch (e: PackageManager.NameNotFoundException) {
                        InstallAppDialogFragment().show(requireActivity().supportFragmentManager,
                                "install-s1")
                        // The early return skips the final dismiss below, so it is done here.
                        dismissParentPicker()
                        return
                    }
                    ChatterLauncher.openRecord(requireActivity(), link.recordId, link.orgId)
                }
            }
            else -> showError()
        }
        dismissParentPicker()
    }

    /**
     * Clean up by dismissing the nearest ancestor RecordActionHostFragment, if there is one.
     */
    fun dismissParentPicker() {
        // Walks up one parent at a time and dismisses only the first host found; with no host
        // among the ancestors nothing happens.
        var parent = parentFragment
        while (parent != null) {
            if (parent is RecordActionHostFragment) {
                parent.dismiss()
                return
            }
            parent = parent.parentFragment
        }
    }

    /** Show a hopefully human-readable error message. */
    fun showError() {
        // The context is null once the fragment is detached, and then no toast is shown.
        context?.let { ToastUtils.showResource(it, R.string.easdk_action_start_failed) }
    }
}
