/*
 * Builds the lens screen's options menu and handles its items, using three item ids that
 * onCreateMenu and onMenuItemSelected share. Save appears only for an existing lens with a
 * non-empty id and modify permission, Save As appears always, and Share appears only while
 * selectionPending is true. Save and Save As both open RalveVelFragment in the fragment's child
 * manager, while Share opens a share chooser with the lens link.
 */
package app.lens.actions

import android.content.Context
import android.text.TextUtils
import android.view.Menu
import app.work.StringListProvider
import com.salesforce.androidsdk.app.SalesforceSDKManager
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.network.WaveClient
import com.salesforce.easdk.impl.ui.lens.save.view.RalveVelFragment
import sdk.bootstrap.AnalyticsSdk
import v6.SessionHelper
import sharing.intent.ShareIntents
import util.StringUtils
import java.net.URLEncoder

class LensMenuProvider(
    val lensPresenter: ExplorerPresenter,
) : StringListProvider() {

    override fun onCreateMenu(context: Context, menu: Menu) {
        val nonNullLens = lensPresenter.lens

        if ((nonNullLens != null)) {
            if (!TextUtils.isEmpty(nonNullLens.id)) {
                if (lensPresenter.lens!!.permissions.modify) {
                    val ralveVelStr = context.getString(R.string.save_lens_menu_item)
                    menu.add(0, 10001, 0, ralveVelStr)
                }
            }
        }

        val ralveVelAsStr = context.getString(R.string.save_lens_as_menu_item)
        // The third argument is the order, which places Save, Save As and Share in that sequence.
        menu.add(0, 10002, 1, ralveVelAsStr)

        if (lensPresenter.selectionPending) {
            val shareLensStr = context.getString(R.string.share_lens)
            menu.add(0, 10003, 2, shareLensStr)
        }
    }

    /**
     * Returns true for the three ids handled here, even when Share finds no lens, and false for
     * any other id.
     */
    override fun onMenuItemSelected(id: Int): Boolean {
        when (id) {
             10001 -> {
                var nonNullLens = lensPresenter.lens
                val fragment = lensPresenter.fragment

                // Without a lens the dialog opens with a null id and folder; with one, the lens's
                // id and folder are passed.
                if ( nonNullLens == null) {
                    RalveVelFragment.newInstance(null, null).show(fragment.childFragmentManager,
                        null)
                } else {
                    RalveVelFragment.newInstance(
                        nonNullLens.id,
                        lensPresenter.lens!!.folder).show(fragment.childFragmentManager,
                        null)
                }

                return true
            }

        10002 -> {
                    var nonNullLens = lensPresenter.lens

                    // Save As always passes a null id and keeps only the current folder when a
                    // lens exists.
                    RalveVelFragment.newInstance(null,
                        if (nonNullLens != null) nonNullLens.folder else null).show(
                            lensPresenter.fragment.childFragmentManager, null)
                    return true
                }

        10003 -> {

                if (lensPresenter.lens != null) {
                    val checker = AnalyticsSdk.instance.loggerProvider
                    val lens = lensPresenter.lens!!
                    val context = lensPresenter.context
                    val pkgTargets = ShareIntents.PACKAGE_TARGETS
                    val appShareKeywords  = lens.id
                    val shareTitle = lens.label
                    var uri = lens.assetSharingUrl
                    val shareLabel = context.getString(R.string.share_lens)

                    // When the lens has no sharing URL, one is built from the instance URL, the
                    // URL-encoded org and lens ids, and the login host of the current account's
                    // credentials.
                    if ((StringUtils.isEmpty(uri))) {
                        val orgId = URLEncoder.encode(WaveClient.getInstance().orgId, "UTF-8")
                        val instanceUrl = WaveClient.getInstance().instanceUrl
                        val clientManager = SessionHelper.getInstance().clientManager
                        val host = clientManager.createUserAccount(
                            SalesforceSDKManager.getInstance().userAccountManager.e())
                            .session.credentials.loginUrl.host
                        val lensId = URLEncoder.encode(appShareKeywords, "UTF-8")

                        uri = "$instanceUrl/analytics/wave/lens?assetId=$lensId&loginHost=$host&orgId=$orgId&urlType=sharing"
                    }

                    val startActivityIntent = ShareIntents.createShareChooser(context,
                        uri, shareTitle, shareLabel)

                    context.startActivity(startActivityIntent)
                    // Recorded only after the chooser has been started.
                    lensPresenter.explorerSummary.updateAttribute("Share Action", "Share Link")
                }
                return true
            }
            else ->  return false
        }
    }
}
