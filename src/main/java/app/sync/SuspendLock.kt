package app.sync

import kotlinx.coroutines.sync.Mutex

/** kotlinx.coroutines' suspending lock, under the name the merged scopes give it. */
typealias SuspendLock = Mutex

/** A new lock, not held. */
fun SuspendLock(): SuspendLock = Mutex()
