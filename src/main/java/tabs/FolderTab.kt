package tabs

import com.salesforce.easdk.impl.data.shared.AssetType

/**
 * A tab whose label, name and folder types the caller gives (the root's "Apps" tab).
 */
internal class FolderTab(
    labelResId: Int,
    tabName: String,
    assetTypes: Set<AssetType>,
    appId: String?,
    appName: String?
) : BaseAssetsTab(labelResId, tabName, assetTypes, appId, appName)
