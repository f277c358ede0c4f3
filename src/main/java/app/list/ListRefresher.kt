package app.list

/** Refreshes a list: its [listController] hands its source's current items back to its adapter. */
interface ListRefresher {
    val listController: Any
}
