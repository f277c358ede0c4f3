/*
 * Loads a flow's definition and, only when its process type is AutoLaunchedFlow, fetches and
 * returns the metadata of its active version. For any other type it throws
 * FlowProcessTypeException carrying the id and type.
 */
package app.dashboard3

import com.salesforce.easdk.impl.network.WaveClient

data class FlowMetadataLambda(val suspendedCall: FlowMetadataLoader, val flowId: String) {
    suspend fun call(): Any? {
        val client = WaveClient.getInstance()
        val flowDefinition = client.getFlowDefinition(flowId)
        return if (flowDefinition.processType == "AutoLaunchedFlow") {
            val activeVersionId = flowDefinition.activeVersionId
            client.getFlowMetadata(activeVersionId)
        } else {
            throw FlowProcessTypeException(flowId, flowDefinition.processType)
        }
    }
}
