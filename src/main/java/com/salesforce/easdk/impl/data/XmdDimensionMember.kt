package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/** One value of a dimension, with the label and color the dataset gives it. */
@JsonIgnoreProperties(ignoreUnknown = true)
class XmdDimensionMember {
    @field:JsonProperty("member")
    var member: String = ""

    @field:JsonProperty("label")
    var label: String? = null

    @field:JsonProperty("color")
    var color: String? = null
}
