package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonIgnore
import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.MissingNode

/**
 * A dashboard asset as the server returns it: its identity, folder, the datasets it reads, its
 * state (steps, widgets and grid layouts) and its share link.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Dashboard(
    @JsonProperty("id") val id: String = "",
    @JsonProperty("name") val name: String? = null,
    @JsonProperty("label") val label: String? = null,
    @JsonProperty("folder") val folder: Folder = Folder(),
    @JsonProperty("datasets") val datasets: List<JsonNode> = emptyList(),
    @JsonProperty("state") val state: JsonNode = MissingNode.getInstance(),
    @JsonProperty("assetSharingUrl") val assetSharingUrl: String? = null,
) {
    @JsonIgnoreProperties(ignoreUnknown = true)
    data class Folder(
        @JsonProperty("id") val id: String = "",
        @JsonProperty("label") val label: String = "",
    )

    /** The steps of the state, each a query that widgets read. */
    @get:JsonIgnore
    val steps: List<JsonNode>
        get() = state.path("steps").toList()

    /** The dashboard as JSON, the form the layout engine reads it in. */
    fun asString(): String = json.toJsonString(this)

    /** The grid layout called [layoutName], or a missing node when the state has none. */
    fun getGridLayout(layoutName: String?): JsonNode =
        state.path("gridLayouts").firstOrNull { it.path("name").asText() == layoutName }
            ?: MissingNode.getInstance()

    /** The name of the grid layout at [index], or null when the state has none there. */
    fun getLayoutName(index: Int): String? = state.path("gridLayouts").path(index).path("name").textValue()

    /** The index of the page called [pageName] in the grid layout called [layoutName], or -1. */
    fun getPageIndex(layoutName: String?, pageName: String?): Int =
        pages.PageInfo.fromPages(getGridLayout(layoutName).path("pages")).pageIndexByName[pageName] ?: -1
}

/** A component is a small dashboard that other dashboards embed; the bundle holds it the same way. */
typealias Component = Dashboard
