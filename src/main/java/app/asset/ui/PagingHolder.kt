package app.asset.ui

/** The paged items that the collection screen reads (paging-compose's LazyPagingItems), under the name its content uses. */
typealias PagingHolder<T> = a2.b_2<T>
