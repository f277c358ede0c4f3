package app.recycler

/** Click handling shared by the rows of one list: [owner] is the adapter they belong to. */
class ClickCallback(val owner: Any, val kind: Int)
