package util

import androidx.annotation.DrawableRes
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.shared.AssetType

/** The asset-type icons that stand for an asset with no image of its own. */
object AppUtils {

    /** The type's icon, as the asset tile shows it (EAAssetTileView); 0 for a type without one. */
    @JvmStatic
    @DrawableRes
    fun getAssetIconRes(assetType: AssetType?): Int = when (assetType) {
        AssetType.Dashboard, AssetType.DashboardSavedView -> R.drawable.eadk_car_dashboard
        AssetType.Lens -> R.drawable.eadk_car_lens
        AssetType.Folder -> R.drawable.eadk_car_folder
        AssetType.Dataset -> R.drawable.eadk_car_dataset
        AssetType.Report -> R.drawable.eadk_car_report
        AssetType.LightningDashboard -> R.drawable.eadk_car_lightning_page
        AssetType.OAReportFolder, AssetType.OADashboardFolder -> R.drawable.eadk_car_one_app_collection
        else -> 0
    }
}
