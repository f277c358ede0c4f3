package store

/** The key of one entry in a [SnapshotStore]; [value] is the string the store files it under. */
class EntryKey(val value: String)
