package F0

import android.view.View

/**
 * Stands in for Compose ui's accessibility delegate (AndroidComposeViewAccessibilityDelegateCompat)
 * as a decompiled copy of its scroll-event step reads it; the served library keeps these members
 * private. [a] is the view, [k] the focused node's id, [k] () the current nodes by id, [l] where
 * events go, [n] and [o] the last horizontal and vertical scroll ranges by node, [q] what reports a
 * scrolled node.
 */
class M_2(@JvmField val a: View) {
    @JvmField
    var k: Int = Int.MIN_VALUE

    @JvmField
    var l: EventSink? = null

    @JvmField
    val n: RangeMap = RangeMap()

    @JvmField
    val o: RangeMap = RangeMap()

    private val nodes = NodeMap()
    private val scrolled = mutableListOf<Any>()

    fun k(): NodeMap = nodes

    /** The virtual node id a semantics node id is reported under. */
    fun u(id: Int): Int = id

    /** The event that tells the node in [slot] lost accessibility focus. */
    fun b(slot: J0_2): Any = slot

    /** Reports that the node measured as [measurement] scrolled. */
    fun q(measurement: Any) {
        scrolled += measurement
    }

    /** The current nodes, by id. */
    class NodeMap {
        private val map = HashMap<Int, J0_2>()

        fun c(key: Int): Any? = map[key]
    }

    /** The last scroll range seen for each node. */
    class RangeMap {
        private val map = HashMap<Int, Any?>()

        fun i(id: Int, range: Any?) {
            map[id] = range
        }
    }

    /** Where accessibility events are sent. */
    fun interface EventSink {
        fun l(event: Any)
    }
}

/** A current node: its semantics ([a]), whose [J0_2.Node.c] is its measurement. */
class J0_2(@JvmField val a: Node?) {
    class Node(@JvmField val c: Any?)
}

/**
 * A node's scroll observation: node id [c], horizontal and vertical ranges [p] and [q] (each read
 * through [Axis.a]) and the values last seen, [n] and [o].
 */
class H0_2(
    @JvmField val c: Int,
    @JvmField val p: Axis?,
    @JvmField val q: Axis?,
    @JvmField var n: Float?,
    @JvmField var o: Float?,
) {
    class Axis(@JvmField val a: () -> Any?)
}
