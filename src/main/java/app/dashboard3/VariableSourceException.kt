/*
 * Flow variable error carrying the sourceId shown in FlowErrorHandler's message.
 */
package app.dashboard3

import fragment.operations.FlowVariableException

class VariableSourceException(variableName: String, val sourceId: String
) : FlowVariableException(variableName)
