// Stands in for Compose runtime's SnapshotStateObserver.ObservedScopeMap, which the served library
// keeps private to SnapshotStateObserver: the scopes of one change callback.
package snapshot

import androidx.collection.MutableScatterSet

class ScopeMap(@JvmField val onChanged: (Any?) -> Unit) {
    /** Scopes whose reads changed, not yet drained. */
    @JvmField val changed: MutableScatterSet<Any> = MutableScatterSet()

    /** Scopes drained and waiting for the notification pass to hand them to [onChanged]. */
    @JvmField val invalidated: MutableScatterSet<Any> = MutableScatterSet()
}
