/*
 * Holds one asset query's criteria and turns them into request text by building a root object with
 * the scope code, a fixed mobileOnly flag, optional search term, a filters object and optional
 * paging fields.
 */
package com.salesforce.easdk.impl.network

import com.bumptech.glide.d_2
import com.fasterxml.jackson.databind.node.TextNode

internal data class AssetsQueryFilter(
    val scope: AssetsQueryScope,
    val searchTerm: String? = null,
    val assetTypes: List<String> = emptyList(),
    val folderId: String? = null,
    val limit: Int? = null,
    val nextPageToken: String? = null
) {

    fun serialize(): String {
        val root = d_2.A()

        root.put("scope", scope.code)
        root.put("mobileOnly", true)
        // A null, empty or whitespace-only search term leaves the key out entirely.
        if (!searchTerm.isNullOrBlank()) {
            root.put("searchTerm", searchTerm)
        }

        // The filters object is attached even when neither filter applies, so it may be sent
        // empty.
        val filters = d_2.A()
        if (assetTypes.isNotEmpty()) {
            val assetType = d_2.A()
            assetType.put("operator", "in")
            // Each type string becomes a text node, so ["dashboard", "lens"] is sent as an "in"
            // filter with both values.
            assetType.replace("value", d_2.z(assetTypes.map { TextNode(it) }))
            filters.replace("assetTypes", assetType)
        }
        if (folderId != null) {
            val folder = d_2.A()
            folder.put("operator", "in")
            // The folder filter uses the same "in" form with a single value.
            folder.replace("value", d_2.z(listOf(TextNode(folderId))))
            filters.replace("folderId", folder)
        }
        root.replace("filters", filters)
        // Limit and page token are left out when null, not written as null values.
        if (limit != null) {
            root.put("limit", limit)
        }
        if (nextPageToken != null) {
            root.put("nextPageToken", nextPageToken)
        }

        return root.toString()
    }

}
