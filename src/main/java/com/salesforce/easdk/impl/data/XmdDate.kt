package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * A date of a dataset's extended metadata. `fields` names the date's sub fields by part ("year",
 * "month", "fullField", ...); dateFields looks the part up by sub field name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class XmdDate {
    @field:JsonProperty("alias")
    var alias: String? = null

    @field:JsonProperty("label")
    var label: String? = null

    @field:JsonProperty("fields")
    var fields: Map<String, String> = emptyMap()

    @field:JsonProperty("showInExplorer")
    var isShowInExplorer: Boolean = false

    /** Sub field name to the part it holds, e.g. "CloseDate_Year" to "year". */
    val dateFields: Map<String, String>
        get() = fields.entries.associate { it.value to it.key }
}
