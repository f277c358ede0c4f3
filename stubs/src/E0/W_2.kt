package E0

/**
 * Stands in for Compose ui's outer-coordinator placement step (LayoutNodeLayoutDelegate and its
 * MeasurePassDelegate) as a decompiled copy of that step reads it; the served library keeps the
 * pending placement (position, z-index, layer) private to MeasurePassDelegate. [a] is the layout
 * node, [a] () its outer coordinator.
 */
class W_2(@JvmField val a: Any?, private val outer: Coordinator) {
    fun a(): Coordinator = outer

    /** A coordinator: the one that wraps it ([z]), its placement scope ([t]) and size ([p]). */
    class Coordinator(@JvmField val z: Coordinator?, @JvmField val t: Any?, @JvmField val p: Long) {
        var position: Long = 0L
            private set
        var zIndex: Float = 0f
            private set
        var layer: Any? = null
            private set

        /** Places the coordinator at [position] with [zIndex], drawn in [layer] when one is given. */
        fun R(position: Long, zIndex: Float, layer: Any?) {
            this.position = position
            this.zIndex = zIndex
            this.layer = layer
        }
    }
}

/** Stands in for the pending placement MeasurePassDelegate keeps private: layer [K], position [L], z-index [M]. */
class U_2(@JvmField val K: Any?, @JvmField val L: Long, @JvmField val M: Float)

/** Stands in for Compose ui's requireOwner: a layout node's owner, the node itself when it is one. */
object O_2 {
    @JvmStatic
    fun a(node: Any?): Any? = (node as? Owned)?.owner ?: node

    /** A node that knows its owner. */
    interface Owned {
        val owner: Any?
    }
}

/**
 * Stands in for Compose ui's modifier-local read step (its node keeps the provider private): the
 * node's slot [c], whose callback [Slot.d] is handed the read ([Y_2]) of a local ([Z_2]).
 */
class A0_2(@JvmField val c: Slot) {
    class Slot {
        @JvmField
        var callback: ((Y_2) -> Any?)? = null

        fun d(): ((Y_2) -> Any?)? = callback
    }
}

/** A read of the modifier local [a]. */
class Y_2(@JvmField val a: Z_2)

/** A modifier local. */
class Z_2
