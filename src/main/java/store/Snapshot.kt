package store

/** A read view of one committed [entry] of a [SnapshotStore]. */
class Snapshot(val entry: Any)
