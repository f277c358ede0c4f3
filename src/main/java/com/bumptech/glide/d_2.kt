package com.bumptech.glide

import android.content.Context
import android.net.ConnectivityManager
import app.scripting.JsonMapper
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ArrayNode
import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * The app's merged helpers (under this package name in the shrunk build): new Jackson nodes, the
 * network state.
 */
object d_2 {
    /** A new empty object node. */
    @JvmStatic
    fun A(): ObjectNode = JsonMapper.mapper.createObjectNode()

    /** A new array node holding the given nodes. */
    @JvmStatic
    fun z(items: List<JsonNode>): ArrayNode = JsonMapper.mapper.createArrayNode().addAll(items)

    /** Whether the device has a connected network. */
    @JvmStatic
    fun v(context: Context): Boolean =
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected == true
}
