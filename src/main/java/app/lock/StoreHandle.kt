package app.lock

import store.EntryKey
import store.SnapshotStore

/** An edit of the entry under [key] in [store]: [prepare] with true commits [entry] there, with false drops it. */
class StoreHandle(val store: SnapshotStore, val key: EntryKey, private val entry: Any) {
    fun prepare(commit: Boolean) {
        if (commit) store.commit(key.value, entry)
    }
}
