/*
 * One page of asset query results, which Jackson builds through the annotated constructor; only
 * nextPageToken may be null.
 */
package com.salesforce.easdk.impl.network.model

import com.fasterxml.jackson.annotation.JsonCreator
import com.fasterxml.jackson.annotation.JsonProperty

data class AssetsQueryListResponse @JsonCreator constructor(
    @JsonProperty("assets") val assets: List<WaveAssetRepresentation>,
    @JsonProperty("nextPageToken") val nextPageToken: String?,
    @JsonProperty("totalCount") val totalCount: Int,
)
