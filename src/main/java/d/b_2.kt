package d

import android.window.BackEvent

/**
 * All four values are copied from the BackEvent once, at construction.
 */
class b_2(backEvent: BackEvent) {
    /** Touch X position of the back event. */
    val a: Float = backEvent.touchX

    /** Touch Y position of the back event. */
    val b: Float = backEvent.touchY

    /** Progress of the back gesture. */
    val c: Float = backEvent.progress

    /** Edge the swipe started from. */
    val d_3: Int = backEvent.swipeEdge

    override fun toString(): String {
        return "BackEventCompat{touchX=" + a + ", touchY=" + b +
                ", progress=" + c + ", swipeEdge=" + d_3 + '}'
    }
}
