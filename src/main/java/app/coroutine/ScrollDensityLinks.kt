package app.coroutine

import kotlinx.coroutines.sync.Mutex

/** The lock that the scope's waiters wait on. */
internal val ScrollDensityScope.gate: Mutex get() = mutex

/** Unlocks the lock held by [owner] (null: held by no particular owner). */
internal fun Mutex.release(owner: Any?) = unlock(owner)
