/*
 * AssetCluster subtype that describes a collection by its id, name, color, item count,
 * last-modified date and pinned state, alongside its assets.
 */
package com.salesforce.easdk.impl.data.home

import java.util.Date

data class CollectionAssetCluster(
    val collectionId: String,
    val collectionName: String,
    val color: String,
    val numberOfItems: Int,
    val lastModifiedDate: Date,
    val isPinned: Boolean,
    override val items: List<@JvmSuppressWildcards HomeAsset>
) : AssetCluster()
