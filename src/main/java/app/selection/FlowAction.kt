/*
 * Names a flow and maps its variables, keeping the attributes' insertion order.
 */
package app.selection

import java.util.LinkedHashMap

class FlowAction(val name : String,
                 val attributes: LinkedHashMap<String, ParameterMapping>
):Action
