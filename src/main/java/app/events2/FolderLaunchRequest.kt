/*
 * Describes a folder to open; only the three folder asset types are accepted.
 */
package app.events2

import com.salesforce.easdk.impl.data.shared.AssetType

data class FolderLaunchRequest(
    val folderId: String,
    val folderLabel: String,
    val folderType: AssetType,
) {

    /**
     * Because this check runs in init, copy() with a non-folder type also throws
     * IllegalArgumentException.
     */
    init {
        when (folderType) {
            AssetType.Folder, AssetType.OAReportFolder, AssetType.OADashboardFolder -> Unit // no-op
            else -> throw IllegalArgumentException("Must be a folder type")
        }
    }
}
