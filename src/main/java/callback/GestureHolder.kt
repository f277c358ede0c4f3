package callback

/** The adapter behind a list row, for the row's click handler to reach: [owner]. */
class GestureHolder(val owner: Any)
