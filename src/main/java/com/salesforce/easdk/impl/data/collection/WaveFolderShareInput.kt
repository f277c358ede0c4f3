/*
 * Groups the fields describing one folder share; only imageUrl may be null.
 */
package com.salesforce.easdk.impl.data.collection

data class WaveFolderShareInput(
    val accessType: String,
    val imageUrl: String?,
    val shareType: String,
    val sharedWithId: String,
    val sharedWithLabel: String
)
