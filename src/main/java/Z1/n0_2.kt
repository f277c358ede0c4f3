@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package Z1

/** One event of a pager's stream (pages inserted, dropped, load states), as paging serves it (internal there). */
internal typealias n0_2 = androidx.paging.PageEvent<Any>
