package tabs

import com.salesforce.easdk.impl.data.shared.AssetType
import java.io.Serializable

/**
 * One tab of the assets pager: its label, its name, the asset types it lists and the app it is
 * limited to, if any. Handed to each page's fragment in its arguments, so it is Serializable.
 */
sealed class BaseAssetsTab(
    val labelResId: Int,
    val tabName: String,
    val assetTypes: Set<AssetType>,
    val appId: String?,
    val appName: String?
) : Serializable {
    val id: String
        get() = tabName

    val label: Int
        get() = labelResId

    val titleId: Int
        get() = labelResId

    companion object {
        val logger: Any
            get() = BaseAssetsTab::class.java
    }
}
