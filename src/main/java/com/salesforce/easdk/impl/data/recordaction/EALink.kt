package com.salesforce.easdk.impl.data.recordaction

import java.io.Serializable

/**
 * The link of a record column: a web address, or a Salesforce record opened in the Salesforce
 * app. Serializable, as it travels in the action picker's navigation arguments.
 */
sealed class EALink : Serializable {
    data class UrlLink(val url: String) : EALink()

    data class SFRecordLink(val recordId: String, val orgId: String) : EALink()
}
