@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package paging

/** What the list shows of a pager's items, as paging serves it (internal there). */
internal typealias ViewportHint = androidx.paging.ViewportHint
