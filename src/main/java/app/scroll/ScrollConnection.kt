package app.scroll

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.unit.Velocity
import app.units.VelocityValue

/**
 * Compose ui's nested-scroll connection in the form the merged helpers implement it: offsets and
 * velocities in their packed Long form, the source as its number (user input 1, side effect 2,
 * relocation 3). Compose's calls after a child's scroll and fling are handed on to [afterScroll]
 * and [afterFling]; the others keep the library's defaults.
 */
interface ScrollConnection : NestedScrollConnection {
    fun afterScroll(consumed: Long, available: Long, source: Int): Long

    suspend fun afterFling(consumed: Long, available: Long): VelocityValue

    override fun onPostScroll(consumed: Offset, available: Offset, source: NestedScrollSource): Offset {
        val sourceNumber = when (source) {
            NestedScrollSource.UserInput -> 1
            NestedScrollSource.SideEffect -> 2
            else -> 3
        }
        val left = afterScroll(consumed.packedValue, available.packedValue, sourceNumber)
        return Offset(Float.fromBits((left ushr 32).toInt()), Float.fromBits(left.toInt()))
    }

    override suspend fun onPostFling(consumed: Velocity, available: Velocity): Velocity =
        afterFling(VelocityValue.of(consumed).packed, VelocityValue.of(available).packed).toVelocity()
}
