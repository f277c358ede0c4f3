package app.dashboard3

import app.dispatch.ValueTransform
import app.selection.DynamicFlowParameterMapping
import app.selection.ParameterMapping
import app.selection.SelectionTarget
import app.selection.StaticFlowParameterMapping
import com.salesforce.easdk.impl.bridge.runtime.RuntimeStepAdapter
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeSelectionMessage
import com.salesforce.easdk.impl.network.model.FlowVariableJson

/**
 * The component map of a flow action: the flow's input variables that the action maps (as
 * SwitchLambda kind 25 pairs them), each with its mapping.
 */
fun ComponentMapLambda(
    variables: List<FlowVariableJson>,
    attributes: LinkedHashMap<String, ParameterMapping>,
    valueTransform: ValueTransform,
) = ComponentMapLambda(
    variables.filter { it.isInput }.map { it.name },
    LinkedHashMap<String, Any?>(attributes),
    valueTransform,
)

/** A mapping's value (as SwitchLambda kind 26 gives it): static text as a one-item list, or read from its source. */
fun ValueTransform.apply(mapping: Any?): Any? = when (mapping) {
    is StaticFlowParameterMapping -> listOf(mapping.data)
    is DynamicFlowParameterMapping -> invoke(mapping.sourceId, mapping.field, mapping.sourceType)
    else -> null
}

suspend operator fun ComponentMapLambda.invoke() = call()

/** The flow's inputs as the server takes them (a mapped value may be null). */
@Suppress("UNCHECKED_CAST")
fun InvokeAutoLaunchedFlowLambda(loader: FlowMetadataLoader, flowName: String, flowInputs: Map<String, Any?>) =
    InvokeAutoLaunchedFlowLambda(loader, flowName, flowInputs as Map<String, Any>)

suspend operator fun InvokeAutoLaunchedFlowLambda.invoke() = call()

/**
 * "Get Data from Lens": the values of [field] in the dashboard step [sourceId] (the lens that
 * getRuntimeLens finds), in the records of its selection for a selection source and of its last
 * result otherwise. Null when the dashboard has no such step.
 */
fun FlowMetadataLoader.getDataFromLens(sourceId: String, field: String, sourceType: SelectionTarget): Any? {
    val step = getRuntimeLens.invoke(sourceId) as RuntimeStepAdapter? ?: return null
    val records = if (sourceType == SelectionTarget.Selection) {
        JSRuntimeSelectionMessage(step.selectedRows).recordsAsNode
    } else {
        JSRuntimeResultMessage(step.lastResult).recordsAsNode
    }
    return records.map { it.path(field).asText() }
}

/** The metadata load as the loader runs it on its dispatcher (the continuation is the coroutine's own). */
@Suppress("UNUSED_PARAMETER")
fun FlowMetadataLambda(loader: FlowMetadataLoader, flowId: String, continuation: Any?): suspend kotlinx.coroutines.CoroutineScope.() -> Any? =
    { FlowMetadataLambda(loader, flowId).call() }
