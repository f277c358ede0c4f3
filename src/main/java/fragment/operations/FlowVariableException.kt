package fragment.operations

/** A flow variable that could not be given a value; the message names the variable. */
open class FlowVariableException(val variableName: String) : Exception(variableName)
