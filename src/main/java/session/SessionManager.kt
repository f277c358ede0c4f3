/*
 * Ends the current session: withdraws the sticky network-ready event, resets JS views, deletes the
 * user's snapshots, cancels any job and swaps in a loader with no user, whose loadUiConfig then
 * does nothing. Local data, browse folders and the selected id are cleared last.
 */
package session

import app.events2.NetworkClientReadyEvent
import browse.BrowseStateHolder
import com.salesforce.easdk.impl.bridge.runtime.JSRuntimeViewManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import sdk.bootstrap.AnalyticsSdk
import snapshot.DeleteSnapshotJob
import snapshot.UserSnapshotStore
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.launch

object SessionManager {
    val loaderRef = AtomicReference(UiConfigLoader(null))
    var job: Job? = null

    fun getLoader(): UiConfigLoader = loaderRef.get()

    fun reset() {
        AnalyticsSdk.getAnalytics().removeStickyEvent(NetworkClientReadyEvent)
        JSRuntimeViewManager.reset()
        (loaderRef.get().clientLazy.value as UserSnapshotStore?)?.let { store ->
            store.scope.launch { DeleteSnapshotJob(store).run() }
        }
        job?.cancel()
        loaderRef.set(UiConfigLoader(null))
        // This runs on IO without being awaited, so local rows may still exist when reset returns.
        CoroutineScope(Dispatchers.IO).launch { ClearLocalDataAction.run() }
        BrowseStateHolder.state.let { repo ->
            repo.foldersFlow.value = emptyList()
            repo.selectedIdFlow.value = ""
        }
    }
}
