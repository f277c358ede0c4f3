package assets

import android.os.Bundle
import androidx.navigation.NavArgs

/**
 * The assets pager's arguments: the browse scope (actionToBrowse's "scope"), or the folder or app
 * it opens (action_to_folder's "folderId", "folderLabel" and "folderType", an AssetType name).
 */
data class AssetsArgs(
    val scopeName: String?,
    val id: String?,
    val name: String?,
    val assetTypeName: String?
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssetsArgs = AssetsArgs(
            bundle.getString("scope"),
            bundle.getString("folderId"),
            bundle.getString("folderLabel"),
            bundle.getString("folderType")
        )
    }
}
