/*
 * Fixes the "All" tab's label id and tab name on BaseAssetsTab; asset types and app come from the
 * caller.
 */
package tabs

import com.salesforce.easdk.impl.data.shared.AssetType

internal class AllAssetsTab(
    assetTypes: Set<AssetType>,
    appId: String?,
    appName: String?
) : BaseAssetsTab(
    labelResId = 2131952826,
    tabName = "All",
    assetTypes = assetTypes,
    appId = appId,
    appName = appName
)
