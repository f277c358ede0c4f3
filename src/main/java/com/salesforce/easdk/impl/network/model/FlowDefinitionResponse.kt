/*
 * Wraps FlowDefinitionJson records together with a total size and a done flag.
 */
package com.salesforce.easdk.impl.network.model

data class FlowDefinitionResponse(
    val totalSize: Int,
    val done: Boolean,
    val records: List<FlowDefinitionJson>,
)
