@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Z1

/** A viewport hint tagged with the pager generation it was made in, as paging serves it (internal there). */
internal typealias P_2 = androidx.paging.GenerationalViewportHint
