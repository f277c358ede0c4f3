package app.coroutine

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.ScrollScope

/**
 * A scrollable state driven by raw deltas: getValue tells whether a scroll is running,
 * consumeDelta hands a delta to the state's handler, runSuspended runs a scroll block exclusively.
 */
interface DeltaScrollable {
    fun getValue(): Boolean

    fun consumeDelta(delta: Float): Float

    suspend fun runSuspended(priority: MutatePriority, block: Function2<*, *, *>)
}

/**
 * The scope that scroll blocks of a [ResourceLoaderHelper] of kind 0 scroll through: each delta
 * goes to the state's handler, and its sign is kept as the last scroll direction.
 */
class DeltaScope(private val state: ResourceLoaderHelper) : ScrollScope {
    @Suppress("UNCHECKED_CAST")
    override fun scrollBy(pixels: Float): Float {
        if (pixels.isNaN()) return 0f
        val delta = state.consumeDelta(pixels)
        (state.quinary as androidx.compose.runtime.MutableState<Boolean>).value = delta > 0f
        (state.senary as androidx.compose.runtime.MutableState<Boolean>).value = delta < 0f
        return delta
    }
}
