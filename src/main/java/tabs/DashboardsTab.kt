/*
 * Fixes the "Dashboards" tab's label id and tab name on BaseAssetsTab; asset types and app come
 * from the caller.
 */
package tabs

import com.salesforce.easdk.impl.data.shared.AssetType

internal class DashboardsTab(
    assetTypes: Set<AssetType>,
    appId: String?,
    appName: String?
) : BaseAssetsTab(
    labelResId = 2131952828,
    tabName = "Dashboards",
    assetTypes = assetTypes,
    appName = appName,
    appId = appId
)
