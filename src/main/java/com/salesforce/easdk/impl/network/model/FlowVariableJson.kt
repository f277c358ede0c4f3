package com.salesforce.easdk.impl.network.model

import com.fasterxml.jackson.annotation.JsonProperty

/** A variable of a flow; the inputs are those that a dashboard's values are mapped to. */
data class FlowVariableJson(
    @JsonProperty("name") val name: String,
    @JsonProperty("dataType") val dataType: FlowInputType,
    @JsonProperty("isCollection") val isCollection: Boolean = false,
    @JsonProperty("isInput") val isInput: Boolean = false,
    @JsonProperty("isOutput") val isOutput: Boolean = false,
)
