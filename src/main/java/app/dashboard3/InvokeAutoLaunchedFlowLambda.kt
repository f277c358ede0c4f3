/*
 * Invokes an auto-launched flow by name with the given inputs and returns nothing on success. On
 * failure it throws FlowActionException built from the first reported error.
 */
package app.dashboard3

import com.salesforce.easdk.impl.network.WaveClient

data class InvokeAutoLaunchedFlowLambda(val suspendedCall: FlowMetadataLoader, val flowName: String, val flowInputs: Map<String, Any>) {
    suspend fun call() {
        val autoLaunchFlowResponse = WaveClient.getInstance().invokeAutoLaunchedFlow(flowName, flowInputs)
        if (!autoLaunchFlowResponse.isSuccess) {
            val error = autoLaunchFlowResponse.errors?.firstOrNull()
            // When the error list is null or empty, a generic RuntimeException is thrown instead.
            throw if (error == null) {
                RuntimeException("Invoke auto launched flow failed for unknown reason")
            } else {
                FlowActionException(flowName, error.statusCode, error.message)
            }
        }
    }
}
