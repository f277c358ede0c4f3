/*
 * Forwards every density and unit conversion unchanged to delegate, and adds a lock with two flags
 * that coroutines use to wait for a reset to finish.
 */
package app.coroutine

import app.sync.SuspendLock
import app.units.DensityConverter

class ScrollDensityScope(val delegate: DensityConverter) : DensityConverter {

    val mutex = SuspendLock()
    var locked = false
    var busy = false

    /**
     * Acquires the lock without releasing it here and clears both flags, so awaitSettled calls
     * that reach the lock wait until it is unlocked elsewhere.
     */
    suspend fun awaitReset() {
        mutex.lock()
        locked = false
        busy = false
    }

    /**
     * Returns busy at once when either flag is set; otherwise it passes through the lock,
     * suspending only while the lock is held.
     */
    suspend fun awaitSettled(): Boolean {
        if (busy || locked) {
            return busy
        }
        mutex.lock()
        mutex.unlock(null)
        return busy
    }

    override val density: Float
        get() = delegate.density

    override val fontScale: Float
        get() = delegate.fontScale

    override fun toPx(v: Float) = delegate.toPx(v)

    override fun toDp(v: Float) = delegate.toDp(v)

    override fun toPx(v: Long) = delegate.toPx(v)

    override fun toDp(v: Long) = delegate.toDp(v)

    override fun toDp(v: Int) = delegate.toDp(v)

    override fun toSp(v: Float) = delegate.toSp(v)

    override fun toTextUnit(v: Float) = delegate.toTextUnit(v)

    override fun toSize(v: Long) = delegate.toSize(v)

    override fun roundToPx(v: Float) = delegate.roundToPx(v)
}
