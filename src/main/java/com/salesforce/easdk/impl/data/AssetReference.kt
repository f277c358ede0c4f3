package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** A reference to another asset as the server nests it in an asset, such as a lens's folder: its id and label. */
@JsonIgnoreProperties(ignoreUnknown = true)
data class AssetReference(
    val id: String = "",
    val label: String = "",
)
