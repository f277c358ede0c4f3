package com.salesforce.easdk.impl.data.collection

import com.salesforce.easdk.impl.data.shared.PagedItem
import com.salesforce.easdk.impl.data.Permissions
import com.salesforce.easdk.impl.data.WaveUser
import java.util.Date

/**
 * A collection of assets, as the server sends it and as it is cached; nextPageToken is the token
 * of the page that followed it, kept to resume paging.
 */
data class Collection(
    val id: String,
    val color: String? = null,
    val description: String? = null,
    val isPinned: Boolean = false,
    val label: String? = null,
    val name: String? = null,
    val lastModifiedDate: Date? = null,
    val permissions: Permissions = Permissions(),
    val collectionType: String? = null,
    val createdBy: WaveUser? = null,
    val createdDate: Date? = null,
    val numberOfItems: Int = 0,
    val shares: List<WaveFolderShareInput> = emptyList(),
    override val nextPageToken: String? = null,
) : PagedItem
