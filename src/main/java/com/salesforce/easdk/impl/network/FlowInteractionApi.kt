package com.salesforce.easdk.impl.network

import com.salesforce.easdk.impl.network.model.FlowDefinitionJson
import com.salesforce.easdk.impl.network.model.FlowExecutionResult
import com.salesforce.easdk.impl.network.model.FlowMetadata

interface FlowInteractionApi {
    /** The active flow with this api name; ApiException NOT_FOUND when there is none. */
    suspend fun getFlowDefinition(flowApiName: String): FlowDefinitionJson

    suspend fun getFlowMetadata(flowId: String): FlowMetadata

    suspend fun invokeAutoLaunchedFlow(flowApiName: String, input: Map<String, Any?>): FlowExecutionResult
}
