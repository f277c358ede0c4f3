/*
 * Outcome of one flow action; errors is nullable and held apart from isSuccess.
 */
package com.salesforce.easdk.impl.network.model

data class FlowExecutionResult(
    val actionName: String,
    val errors: List<FlowErrorData>?,
    val isSuccess: Boolean,
)
