package com.salesforce.easdk.impl.data.home

import com.salesforce.easdk.impl.data.shared.AssetType
import java.util.Date

/**
 * One card of a home or browse list, as the network and the Room cache build it: an asset, or a
 * folder. favoriteId is stamped on by the repository from the favorites cache.
 */
sealed class HomeListItem {
    abstract val assetId: String
    abstract val title: String
    abstract val subTitle: String
    abstract val createdBy: String
    abstract val refreshTime: Date?
    abstract val assetType: AssetType
    abstract val isVisibilityLimited: Boolean
    abstract val snapshotUrl: String?
    abstract var favoriteId: String?
}

data class HomeAsset(
    override val assetId: String,
    override val title: String,
    override val subTitle: String,
    override val createdBy: String,
    override val refreshTime: Date?,
    override val assetType: AssetType,
    override val isVisibilityLimited: Boolean,
    override val snapshotUrl: String?,
    override var favoriteId: String? = null,
    val collectionItemId: String? = null,
    val savedViewId: String? = null
) : HomeListItem()

data class HomeFolder(
    override val assetId: String,
    override val title: String,
    override val subTitle: String = "",
    override val createdBy: String = "",
    override val refreshTime: Date? = null,
    override val isVisibilityLimited: Boolean = false,
    val iconUrl: String? = null,
    val isPrivateFolder: Boolean = false,
    override var favoriteId: String? = null,
    val namespace: String? = null
) : HomeListItem(), java.io.Serializable {
    override val assetType: AssetType get() = AssetType.Folder
    override val snapshotUrl: String? get() = null
}
