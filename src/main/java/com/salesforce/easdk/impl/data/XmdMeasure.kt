package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A measure of a dataset's extended metadata: its field, label, number format and explorer flag. */
@JsonIgnoreProperties(ignoreUnknown = true)
class XmdMeasure {
    @field:JsonProperty("field")
    var field: String = ""

    @field:JsonProperty("label")
    var label: String? = null

    @field:JsonProperty("format")
    var format: XmdMeasureFormat? = null

    @field:JsonProperty("showInExplorer")
    var isShowInExplorer: Boolean? = null
}
