package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonProperty
import com.salesforce.easdk.impl.network.model.WaveAssetRepresentation

/**
 * A page of folders; nextPageUrl carries the next page's token in its "page" parameter.
 */
data class FolderListResponse(
    @JsonProperty("folders") val folders: List<Folder>? = null,
    @JsonProperty("nextPageUrl") val nextPageUrl: String? = null,
) {
    data class Folder(
        @JsonProperty("id") val id: String? = null,
        @JsonProperty("label") val label: String? = null,
        @JsonProperty("description") val description: String? = null,
        @JsonProperty("createdBy") val createdBy: WaveAssetRepresentation.UserRepresentation? = null,
        @JsonProperty("lastRefreshDate") val lastRefreshDate: String? = null,
        @JsonProperty("isVisibilityLimited") val isVisibilityLimited: Boolean = false,
        @JsonProperty("icon") val icon: WaveAssetRepresentation.FileRepresentation? = null,
    )
}
