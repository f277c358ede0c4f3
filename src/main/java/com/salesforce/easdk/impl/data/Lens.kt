package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A lens asset as the server describes it: id, label, folder, the user's permissions, share link, description. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Lens(
    val id: String = "",
    val label: String = "",
    val folder: AssetReference? = null,
    val permissions: Permissions = Permissions(),
    val assetSharingUrl: String? = null,
    val description: String? = null,
)
