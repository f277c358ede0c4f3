package ui.input

/** Told when the user has picked a new range on a range selector. */
interface RangeChangeListener {
    fun onValueRangeChanged(min: Float, max: Float)
}
