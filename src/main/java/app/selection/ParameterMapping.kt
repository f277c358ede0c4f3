package app.selection

/** How one input variable of a flow action gets its value: as given text or from a selection. */
sealed interface ParameterMapping {
    val variableName: String
}
