/*
 * Jackson-bound flow metadata; each field has a default, so a missing label, process type or
 * variable list still parses.
 */
package com.salesforce.easdk.impl.network.model

import com.fasterxml.jackson.annotation.JsonProperty

data class FlowMetadata(
    @JsonProperty("label") val label: String? = null,
    @JsonProperty("processType") val processType: String? = null,
    @JsonProperty("variables") val variables: List<FlowVariableJson> = emptyList(),
)
