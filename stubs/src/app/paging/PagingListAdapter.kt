package app.paging

/**
 * Stands in for Paging's PagingDataAdapter as the collections list's refresh reads it: its differ
 * and the differ's refresh handle, which the served library keeps private.
 */
open class PagingListAdapter {
    @JvmField
    var differ: PagingDiffer = PagingDiffer()
}

/** The adapter's differ: the handle a refresh signal is posted through, once one is attached. */
class PagingDiffer {
    @JvmField
    var refreshHandle: RefreshHandle? = null
}

/** A refresh handle: the receiver ([target]) that takes the refresh signal. */
class RefreshHandle(@JvmField val target: Any?)
