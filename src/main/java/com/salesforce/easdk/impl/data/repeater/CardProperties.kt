/*
 * Holds a card's nullable selected styles, required styles and row height as text.
 */
package com.salesforce.easdk.impl.data.repeater

import com.fasterxml.jackson.databind.JsonNode

data class CardProperties(
        val selectedStyles: JsonNode?,
        val styles: JsonNode,
        val rowHeight: String
)
