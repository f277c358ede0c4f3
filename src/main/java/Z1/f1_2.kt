package Z1

/** A pager's stream of pages, as paging serves it. */
typealias f1_2 = androidx.paging.PagingData<Any>
