package ui.input

/** Told when the user has picked a new value on a value selector. */
interface ValueChangeListener {
    fun onValueChanged(value: Float)
}
