package k0

/** Stands in for an internal configuration holder of a served library: the block [B] applied to a [c_2]. */
class b_2(@JvmField val B: (c_2) -> Any?)

/** What the holder's block configures. */
class c_2
