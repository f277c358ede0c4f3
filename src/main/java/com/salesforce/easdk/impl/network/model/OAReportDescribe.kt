package com.salesforce.easdk.impl.network.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode

/**
 * A report's describe. The metadata stays as the server sent it, since the report's script reads
 * all of it.
 */
data class OAReportDescribe(
    @JsonProperty("attributes") val attributes: Attributes,
    @JsonProperty("reportMetadata") val reportMetadata: JsonNode,
    @JsonProperty("reportExtendedMetadata") val reportExtendedMetadata: JsonNode? = null,
    @JsonProperty("reportTypeMetadata") val reportTypeMetadata: JsonNode? = null,
) {
    @get:JsonIgnore
    val reportFormat: ReportFormat
        get() = ReportFormat.values().find { it.name == reportMetadata.path("reportFormat").asText() } ?: ReportFormat.UNKNOWN

    data class Attributes(
        @JsonProperty("reportId") val reportId: String,
        @JsonProperty("reportName") val reportName: String = "",
    )
}
