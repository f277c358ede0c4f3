package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonProperty

/**
 * The server's settings for this user; an unset feature reads as false.
 */
data class UIConfig(@JsonProperty("features") val features: Features? = null) {
    data class Features(
        @JsonProperty("canUseUnifiedAnalytics") val canUseUnifiedAnalytics: Boolean = false,
        @JsonProperty("userCanUseInsights") val userCanUseInsights: Boolean = false,
        @JsonProperty("canUseDashboardWelbeFen") val canUseDashboardWelbeFen: Boolean = false,
        @JsonProperty("canUseJSLayoutOnMobile") val canUseJSLayoutOnMobile: Boolean = false,
    )
}
