package app.shared

/** Drops the state it holds. */
interface StateResettable {
    fun clearState()
}
