/*
 * Fixes the "Folders" tab's label id and tab name on BaseAssetsTab; asset types and app come from
 * the caller.
 */
package tabs

import com.salesforce.easdk.impl.data.shared.AssetType

internal class FoldersTab(
    assetTypes: Set<AssetType>,
    appId: String?,
    appName: String?
) : BaseAssetsTab(
    labelResId = 2131952830,
    tabName = "Folders",
    assetTypes = assetTypes,
    appId = appId,
    appName = appName
)
