package snapshot

import android.content.Context
import android.graphics.Bitmap
import com.salesforce.easdk.impl.data.Dashboard
import sdk.bootstrap.AnalyticsSdk
import java.io.File
import java.io.FileOutputStream

/** The SDK's cache of asset snapshots, on the application context: one PNG an asset, per user. */
class AssetSnapshotCache(context: Context) {
    /** Each user's snapshots sit in a directory of their own under this one. */
    val rootDir = File(context.filesDir, "snapshots")

    /** The signed-in user's snapshot of [assetId], or null when none has been saved. */
    fun findSnapshot(assetId: String): File? = fileOf(assetId).takeIf { it.isFile }

    /** Saves [bitmap] as the signed-in user's snapshot of [dashboard]; without one nothing is saved. */
    fun saveSnapshot(dashboard: Dashboard?, bitmap: Bitmap) {
        val file = fileOf(dashboard?.id ?: return)
        file.parentFile?.mkdirs()
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }

    private fun fileOf(assetId: String) =
        File(UserSnapshotStore(rootDir, AnalyticsSdk.scopeProvider.getUser().userId).dir, "$assetId.png")
}
