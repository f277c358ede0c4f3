/*
 * Value holder for a file; equality compares id, content type and url.
 */
package com.salesforce.easdk.impl.data.collection

data class File(
    val id: String,
    val contentType: String,
    val url: String
)
