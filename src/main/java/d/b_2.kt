package d

import android.window.BackEvent

/**
 * All four values are copied from the BackEvent once, at construction.
 */
class b_2(backEvent: BackEvent) {
    /** Touch X position of the back event. */
    val a: Float = a_2.a.d(backEvent)

    /** Touch Y position of the back event. */
    val b: Float = a_2.a.e(backEvent)

    /** Progress of the back gesture. */
    val c: Float = a_2.a.b(backEvent)

    /** Edge the swipe started from. */
    val d_3: Int = a_2.a.c(backEvent)

    override fun toString(): String {
        return "BackEventCompat{touchX=" + a + ", touchY=" + b +
                ", progress=" + c + ", swipeEdge=" + d_3 + '}'
    }
}
