package snapshot

import android.content.Context

/** The SDK's cache of asset snapshots, on the application context. */
class AssetSnapshotCache(context: Context)
