package app.home.assets

/** A plain view holder around its item view (RecyclerView's view holder, e2.q0_2), as the table's row adapter makes them. */
typealias CustomDateItem = e2.q0_2
