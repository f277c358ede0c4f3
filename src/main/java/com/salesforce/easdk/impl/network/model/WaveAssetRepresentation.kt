package com.salesforce.easdk.impl.network.model

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonProperty
import com.salesforce.easdk.impl.data.shared.AssetType

/**
 * One asset of an assets query. The server's type names are those that the query filters by.
 */
data class WaveAssetRepresentation(
    @JsonProperty("id") val id: String,
    @JsonProperty("type") val type: String?,
    @JsonProperty("label") val label: String,
    @JsonProperty("description") val description: String? = null,
    @JsonProperty("createdBy") val createdBy: UserRepresentation? = null,
    @JsonProperty("lastModifiedDate") val lastModifiedDate: String? = null,
    @JsonProperty("isVisibilityLimited") val isVisibilityLimited: Boolean = false,
    @JsonProperty("files") val files: List<FileRepresentation>? = null,
) {
    /** Null for a type that the app does not show. */
    @get:JsonIgnore
    val assetType: AssetType?
        get() = when (type) {
            "dataset" -> AssetType.Dataset
            "dashboard" -> AssetType.Dashboard
            "folder" -> AssetType.Folder
            "lens" -> AssetType.Lens
            "report" -> AssetType.Report
            "lightningDashboard" -> AssetType.LightningDashboard
            "reportFolder" -> AssetType.OAReportFolder
            "lightningDashboardFolder" -> AssetType.OADashboardFolder
            else -> null
        }

    data class UserRepresentation(@JsonProperty("id") val id: String? = null, @JsonProperty("userName") val userName: String? = null)

    data class FileRepresentation(@JsonProperty("id") val id: String? = null, @JsonProperty("url") val url: String? = null)
}
