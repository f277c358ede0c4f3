package app.analytics2

import android.content.Context
import app.page.EventType
import com.salesforce.easdk.impl.network.WaveClient
import ids.IdUtils
import sharing.intent.ShareIntents
import util.StringUtils

object ShareChecker {

    fun isShareAllowed(context: Context, sharingUrl: String, folderId: String): Boolean {
        val userId = IdUtils.normalizeId(WaveClient.getInstance().userId)
        val folderIdCleaned = IdUtils.normalizeId(folderId)
        // Both ids are normalized before comparing. An empty folder id never counts as the
        // creator.
        val isCreator = !folderIdCleaned.isNullOrEmpty() && folderIdCleaned == userId

        // Sharing needs a non-creator, at least one available share intent and a non-empty URL.
        return !isCreator && !ShareIntents.buildShareIntents(context, "", "").isEmpty() && !StringUtils.isEmpty(sharingUrl)
    }

    /** Records that a record link was opened in the Salesforce app. */
    fun checkLink(orgId: String?, recordId: String?) {
        logInteraction("Record Link Clicked", "orgId" to orgId, "recordId" to recordId)
    }

    /** Records that a record action was picked for a record. */
    fun checkAction(recordId: String?, orgId: String?, apiName: String?, targetObject: String?) {
        logInteraction("Record Action Clicked", "recordId" to recordId, "orgId" to orgId,
            "actionApiName" to apiName, "targetObject" to targetObject)
    }

    /** Records that the report feedback survey was offered, with its definition. */
    fun trackReportFeedback(feedback: String) {
        logInteraction("Report Feedback Requested", "feedback" to feedback)
    }

    /** Records that a report was shown in its downgraded (free) form. */
    fun reportFreemium(reportId: String?) {
        logInteraction("Downgraded Report Viewed", "reportId" to reportId)
    }

    /** Logs an interaction event now; attributes without a value are left out. */
    private fun logInteraction(name: String, vararg attributes: Pair<String, String?>) {
        val now = System.currentTimeMillis()
        val values = attributes.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
        EventLogger.logEvent(name, values, now, now, EventType.INTERACTION, null)
    }
}
