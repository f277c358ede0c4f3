package com.salesforce.easdk.impl.data

/** What the signed-in user may do with a record; an unset flag reads as false. */
data class Permissions(
    val create: Boolean = false,
    val manage: Boolean = false,
    val modify: Boolean = false,
    val view: Boolean = false,
)
