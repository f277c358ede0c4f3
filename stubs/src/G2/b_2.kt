package G2

/** Stands in for an internal holder of a served library whose step hands [i_2] to its callback [c] (an H2.a_2). */
class b_2(@JvmField val c: Any?)

/** The value the holder's callback is given. */
class i_2
