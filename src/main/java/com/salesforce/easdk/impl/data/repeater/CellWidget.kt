/*
 * Holds a widget's JSON parameters, JSON position and type name as text.
 */
package com.salesforce.easdk.impl.data.repeater

import com.fasterxml.jackson.databind.JsonNode

data class CellWidget(
        val parameters: JsonNode,
        val position: JsonNode,
        val type: String
)
