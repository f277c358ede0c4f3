package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonProperty

/** A user as the server names one on a record. */
data class WaveUser(
    @JsonProperty("id") val userId: String? = null,
    @JsonProperty("name") val userName: String? = null,
    @JsonProperty("profilePhotoUrl") val profilePhotoUrl: String? = null,
)
