package G

/** Stands in for Compose foundation's nearest-range key index map (internal): the [range] of items it covers in [content]. */
class P_2(@JvmField val range: IntRange, @JvmField val content: Any?)

/** Stands in for the state that holds the nearest range ([value]). */
class A_2(@JvmField var value: Any?)
