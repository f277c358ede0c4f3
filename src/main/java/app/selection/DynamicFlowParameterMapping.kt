/*
 * Maps a flow variable to a named field read from a selection source.
 */
package app.selection

data class DynamicFlowParameterMapping(
    override val variableName: String,
    val sourceId: String,
    val field: String,
    val sourceType: SelectionTarget
): ParameterMapping
