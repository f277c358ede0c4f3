package snapshot

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Deletes every snapshot of the store's user, as on sign-out. */
class DeleteSnapshotJob(private val store: UserSnapshotStore) {
    suspend fun run() {
        withContext(Dispatchers.IO) { store.dir.deleteRecursively() }
    }
}
