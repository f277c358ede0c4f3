package app.filters

/** Told which fields the user picked in a field list (an empty list clears the pick). */
interface FilterSelectionListener {
    fun onFieldsSelected(fields: List<*>?)
}
