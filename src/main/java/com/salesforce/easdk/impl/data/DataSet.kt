package com.salesforce.easdk.impl.data

import com.fasterxml.jackson.annotation.JsonAnyGetter
import com.fasterxml.jackson.annotation.JsonAnySetter
import com.fasterxml.jackson.annotation.JsonIgnore

/**
 * A dataset of a dashboard or lens as the server returns it. Every field is kept, so the bundle
 * handed to the runtime carries the dataset whole; the app itself reads its id and name.
 */
class DataSet {
    @get:JsonAnyGetter
    val fields: MutableMap<String, Any?> = LinkedHashMap()

    @JsonAnySetter
    fun setField(name: String, value: Any?) {
        fields[name] = value
    }

    @get:JsonIgnore
    val id: String
        get() = fields["id"] as String? ?: ""

    @get:JsonIgnore
    val name: String
        get() = fields["name"] as String? ?: ""

    /** The version whose Xmd the dataset is described by; empty when the server names none. */
    @get:JsonIgnore
    val currentVersionId: String
        get() = fields["currentVersionId"] as String? ?: ""

    /** A live dataset is queried at its source and has no Xmd to fetch. */
    @get:JsonIgnore
    val isLiveDataSet: Boolean
        get() = "Live".equals(fields["datasetType"] as String?, ignoreCase = true)
}
