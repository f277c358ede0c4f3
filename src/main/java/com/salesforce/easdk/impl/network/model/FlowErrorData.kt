/*
 * One flow error, with its status code, message and a list of field names.
 */
package com.salesforce.easdk.impl.network.model

data class FlowErrorData(
    val statusCode: String,
    val message: String,
    val fields: List<String>,
)
