package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Everything a dashboard needs to render, fetched in one request: the dashboard, the components
 * it embeds by name, and the datasets and their extended metadata (by dataset id).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DashboardBundle(
    @JsonProperty("dashboard") val asset: Dashboard = Dashboard(),
    @JsonProperty("components") val components: Map<String, Component>? = null,
    @JsonProperty("datasets") val datasets: List<DataSet> = emptyList(),
    @JsonProperty("xmds") val xmds: Map<String, Xmd> = emptyMap(),
)
