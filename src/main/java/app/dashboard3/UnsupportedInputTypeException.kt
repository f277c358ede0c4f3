/*
 * Flow variable error for a variable whose input type is unsupported.
 */
package app.dashboard3

import com.salesforce.easdk.impl.network.model.FlowInputType
import fragment.operations.FlowVariableException

class UnsupportedInputTypeException(variableName: String, type: FlowInputType
) : FlowVariableException(variableName)
