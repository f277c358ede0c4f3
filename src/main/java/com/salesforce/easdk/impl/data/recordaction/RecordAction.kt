package com.salesforce.easdk.impl.data.recordaction

import java.io.Serializable

/**
 * One action that can run on a record: its API name, the label and icon shown in the picker
 * (icon URL and background colour as hex), and the object it targets.
 */
data class RecordAction(
    val apiName: String,
    val label: String,
    val targetObject: String? = null,
    val iconUrl: String? = null,
    val hexColor: String? = null
) : Serializable
