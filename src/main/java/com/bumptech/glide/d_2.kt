package com.bumptech.glide

import app.scripting.JsonMapper
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * The app's merged JSON helpers (under this package name in the shrunk build): new Jackson nodes.
 */
object d_2 {
    /** A new empty object node. */
    @JvmStatic
    fun A(): ObjectNode = JsonMapper.mapper.createObjectNode()

    /** A new array node holding the given nodes. */
    @JvmStatic
    fun z(items: List<JsonNode>): ArrayNode = JsonMapper.mapper.createArrayNode().addAll(items)
}
