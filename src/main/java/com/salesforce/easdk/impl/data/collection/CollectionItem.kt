package com.salesforce.easdk.impl.data.collection

import com.salesforce.easdk.impl.data.shared.PagedItem
import com.fasterxml.jackson.annotation.JsonProperty
import com.salesforce.easdk.impl.data.WaveUser
import com.salesforce.easdk.impl.data.shared.AssetType

/**
 * An asset in a collection: collectionItemId names the entry (what removal takes), id the asset.
 */
data class CollectionItem(
    @JsonProperty("id") val collectionItemId: String,
    @JsonProperty("collectionId") val collectionId: String? = null,
    @JsonProperty("assetId") val id: String,
    @JsonProperty("assetType") val assetType: AssetType,
    @JsonProperty("createdBy") val createdBy: WaveUser? = null,
    @JsonProperty("files") val files: List<File> = emptyList(),
    @JsonProperty("label") val label: String? = null,
    @JsonProperty("url") val url: String? = null,
    @JsonProperty("visibility") val visibility: String? = null,
    @JsonProperty("nextPageToken") override val nextPageToken: String? = null,
) : PagedItem {
    /** Whether the user may see only part of the asset, as the server's visibility says. */
    val isVisibilityLimited: Boolean get() = visibility.equals("Limited", ignoreCase = true)
}
