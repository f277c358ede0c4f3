package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonProperty

/** A dashboard's saved views, each as the map the server sends. */
data class SavedViewList(
    @JsonProperty("welbeFen") val welbeFen: List<Map<String, Any?>> = emptyList(),
)
