/*
 * Holds one favorite, read from JSON "id" and "target" into favoriteId and assetId.
 */
package com.salesforce.easdk.impl.data.home

import com.fasterxml.jackson.annotation.JsonProperty

data class Favorite(
        @JsonProperty("id")
        val favoriteId: String,
        @JsonProperty("target")
        val assetId: String)
