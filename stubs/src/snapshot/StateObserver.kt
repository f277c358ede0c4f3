// Stands in for Compose runtime's SnapshotStateObserver (androidx.compose.runtime.snapshots) in the
// form the shrunk build's notification pass reads: its scope maps, its sending flag and its change
// drain are private in the served library, which keeps them out of reach.
package snapshot

import androidx.compose.runtime.collection.MutableVector
import androidx.compose.runtime.collection.mutableVectorOf

class StateObserver {
    /** One map per change callback; the notification pass locks on it. */
    @JvmField val scopeMaps: MutableVector<ScopeMap> = mutableVectorOf()

    /** Set while a pass sends notifications, so a nested pass sends none itself. */
    @JvmField var sendingNotifications: Boolean = false

    companion object {
        /** Moves each map's recorded changes into its invalidated scopes; true when any moved. */
        @JvmStatic
        fun drainChanges(observer: StateObserver): Boolean = synchronized(observer.scopeMaps) {
            var drained = false
            observer.scopeMaps.forEach { scopeMap ->
                if (scopeMap.changed.isNotEmpty()) {
                    scopeMap.invalidated.addAll(scopeMap.changed)
                    scopeMap.changed.clear()
                    drained = true
                }
            }
            drained
        }
    }
}
