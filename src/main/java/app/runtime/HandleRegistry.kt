package app.runtime

import com.eclipsesource.v8.V8Value

/**
 * A runtime's handle registry (its memory manager) as V8ReferenceTracker updates it: the handles
 * created since the registry was made and not yet disposed, while it is neither [released] nor
 * [closed] (being released, so that disposals during the release leave the list alone).
 */
interface HandleRegistry {
    val released: Boolean
    val closed: Boolean
    val trackedValues: MutableList<V8Value>
}
