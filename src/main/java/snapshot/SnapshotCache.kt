package snapshot

import android.graphics.Bitmap
import com.salesforce.easdk.impl.data.Dashboard
import sdk.bootstrap.AnalyticsSdk
import java.io.File

/** The static forms in which callers reach the SDK's snapshot cache (AnalyticsSdk.snapshotCache). */
object SnapshotCache {
    @JvmStatic
    fun findSnapshot(assetId: String): File? = AnalyticsSdk.snapshotCache.findSnapshot(assetId)

    @JvmStatic
    fun saveSnapshot(dashboard: Dashboard?, bitmap: Bitmap) = AnalyticsSdk.snapshotCache.saveSnapshot(dashboard, bitmap)
}
