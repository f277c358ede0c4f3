package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** A dimension of a dataset's extended metadata: its field, label, members and explorer flag. */
@JsonIgnoreProperties(ignoreUnknown = true)
class XmdDimension {
    @field:JsonProperty("field")
    var field: String = ""

    @field:JsonProperty("label")
    var label: String? = null

    @field:JsonProperty("members")
    var members: List<XmdDimensionMember> = emptyList()

    @field:JsonProperty("showInExplorer")
    var isShowInExplorer: Boolean? = null
}
