package com.salesforce.easdk.impl.bridge.runtime.runtime2

import com.fasterxml.jackson.databind.JsonNode

/**
 * A step's compact-form (CF1) query as JSON: its measures, its columns (listed when the step's
 * columns carry their own queries), its order rules and its limit. A part that is absent reads as
 * a missing node.
 */
class JSRuntimeQuery(val json: JsonNode) {
    val limit: JsonNode
        get() = json.path("limit")

    val queryColumns: JsonNode
        get() = json.path("columns")

    val queryMeasures: JsonNode
        get() = json.path("measures")

    val order: JsonNode
        get() = json.path("order")
}
