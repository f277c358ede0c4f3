@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package paging

/** One generation of a pager's loading, as paging serves it (internal there). */
internal typealias PageSnapshot = androidx.paging.PageFetcherSnapshot<*, *>
