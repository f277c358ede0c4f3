@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package paging

/** A viewport hint sent on an item's access, as paging serves it (internal there). */
internal typealias AccessHint = androidx.paging.ViewportHint.Access
