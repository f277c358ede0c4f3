package F

/**
 * Stands in for Compose foundation's lazy-list item provider step (its state's nearest-range
 * holder and the provider are internal to the served library): the state [N] whose position [b]
 * holds the nearest range in [N.Position.e], the content [j], and the provider [m_2] built from them.
 */
class N(@JvmField val b: Position) {
    class Position(@JvmField val e: Any?)
}

/** The lazy list's content. */
class j

/** The item provider over [state]'s content [content], keyed by [keyIndexMap]. */
class m_2(@JvmField val state: N, @JvmField val content: j, @JvmField val keyIndexMap: G.P_2)
