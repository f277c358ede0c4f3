/*
 * One flow definition whose JSON keys are capitalized, so each property is bound through an
 * explicit JsonProperty name.
 */
package com.salesforce.easdk.impl.network.model

import com.fasterxml.jackson.annotation.JsonProperty

data class FlowDefinitionJson(
    @JsonProperty("Id") val id: String,
    @JsonProperty("Label") val label: String,
    @JsonProperty("ActiveVersionId") val activeVersionId: String,
    @JsonProperty("ApiName") val apiName: String,
    @JsonProperty("ProcessType") val processType: String,
)
