package sharing

import android.net.Uri
import app.dashboard2.DispatchHolder
import app.dashboard3.DashboardController
import com.salesforce.easdk.impl.R
import sharing.intent.ShareIntents

/**
 * The dashboard share action (DispatchHolder built with a dashboard and its controller): offers
 * the dashboard's sharing link in the share chooser, with the saved view and the page shared
 * added as query parameters when they are not empty. The share menu is only enabled for a
 * dashboard with a sharing link (ShareChecker).
 */
fun DispatchHolder.shareDashboard(savedViewId: String, pageName: String) {
    val dashboard = dashboard
    val context = (dashboardController as DashboardController).context
    val link = Uri.parse(dashboard.assetSharingUrl.orEmpty()).buildUpon().apply {
        if (savedViewId.isNotEmpty()) appendQueryParameter("savedViewId", savedViewId)
        if (pageName.isNotEmpty()) appendQueryParameter("pageName", pageName)
    }.build().toString()
    context.startActivity(
        ShareIntents.createShareChooser(context, link, dashboard.label ?: dashboard.id, context.getString(R.string.share_dashboard))
    )
}
