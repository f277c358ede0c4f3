package app.analytics2

import android.content.Context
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
}
