package app.units

import androidx.compose.ui.unit.Velocity

/** Compose's two-axis velocity (pixels a second) in its packed form: x in the high 32 bits, y in the low. */
@JvmInline
value class VelocityValue(val packed: Long) {
    val x: Float get() = Float.fromBits((packed ushr 32).toInt())
    val y: Float get() = Float.fromBits(packed.toInt())

    fun toVelocity(): Velocity = Velocity(x, y)

    companion object {
        fun of(x: Float, y: Float): VelocityValue =
            VelocityValue((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL))

        fun of(velocity: Velocity): VelocityValue = of(velocity.x, velocity.y)

        /** [a] less [b], axis by axis, packed. */
        fun subtract(a: Long, b: Long): Long {
            val first = VelocityValue(a)
            val second = VelocityValue(b)
            return of(first.x - second.x, first.y - second.y).packed
        }
    }
}
