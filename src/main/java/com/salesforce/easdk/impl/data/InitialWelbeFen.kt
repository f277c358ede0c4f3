package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The server's answer for a dashboard's initial saved view: the view as a map, null when the
 * dashboard has none.
 */
data class InitialWelbeFen(
    @JsonProperty("view") val view: Map<String, Any?>? = null,
)
