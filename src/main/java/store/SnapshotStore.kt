package store

/**
 * Entries by key, as handles commit them. Callers that need a commit and a read to be atomic synchronize on the
 * store around both.
 */
class SnapshotStore {
    private val entries = HashMap<String, Any>()

    /** The committed entry under [key], or null when there is none. */
    @Synchronized
    fun lookup(key: String): Any? = entries[key]

    @Synchronized
    fun commit(key: String, entry: Any) {
        entries[key] = entry
    }
}
