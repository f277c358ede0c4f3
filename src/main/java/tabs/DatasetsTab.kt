package tabs

import com.salesforce.easdk.impl.data.shared.AssetType

/**
 * Tab named "Datasets", listing the datasets of the app or, without one, of the root. The tab labels run
 * alphabetically from All (2131952826) through Apps, Dashboards, Datasets, Folders (2131952830),
 * Lenses to Reports; this label takes its place in that run.
 */
internal class DatasetsTab(
    appId: String?,
    appName: String?
) : BaseAssetsTab(
    labelResId = 2131952829,
    tabName = "Datasets",
    assetTypes = setOf(AssetType.Dataset),
    appId = appId,
    appName = appName
)
