package com.salesforce.easdk.impl.network.model

import com.fasterxml.jackson.annotation.JsonProperty

/** A flow version as the tooling API gives it; only its metadata is read. */
data class FlowJsonResponse(@JsonProperty("metadata") val metadata: FlowMetadata)
