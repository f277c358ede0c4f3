/*
 * Maps a flow variable to a fixed string value.
 */
package app.selection

data class StaticFlowParameterMapping(
    override val variableName: String,
    val data: String
): ParameterMapping
