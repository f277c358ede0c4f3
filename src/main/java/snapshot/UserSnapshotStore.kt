package snapshot

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import sdk.bootstrap.AnalyticsSdk
import java.io.File

/**
 * One user's asset snapshots: files under rootDir/<userId>, worked on in [scope], off the main
 * thread.
 */
class UserSnapshotStore(val rootDir: File, val userId: String) {
    /** The store under the app's snapshot directory. */
    constructor(userId: String) : this(File(AnalyticsSdk.context.filesDir, "snapshots"), userId)

    val dir: File
        get() = File(rootDir, userId)

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
}
