package Z1

/** Which end of a pager's list a load is for (refresh, prepend, append), as paging serves it. */
typealias b0_2 = androidx.paging.LoadType
