/*
 * Reads repeater layout settings out of a widget definition's values. Two functions turn JSON
 * nodes into typed objects through the shared Jackson mapper, and the third reads the row width.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import com.fasterxml.jackson.core.type.TypeReference
import com.salesforce.easdk.impl.bridge.runtime.RuntimeWidgetDefinition
import com.salesforce.easdk.impl.data.repeater.CardProperties
import com.salesforce.easdk.impl.data.repeater.CellWidget
import app.scripting.JsonMapper

fun RuntimeWidgetDefinition.cardProperty(): CardProperties =
    JsonMapper.objectMapper.convertValue(
        this.values.path("cardProperties"),
        CardProperties::class.java
    )

/**
 * The node is converted into a map from a string key to a CellWidget.
 */
fun RuntimeWidgetDefinition.cellProperty(): Map<String, CellWidget> =
    JsonMapper.objectMapper.convertValue(
        this.values.path("cellProperties"),
        object : TypeReference<HashMap<String, CellWidget>>() {}
    )

fun RuntimeWidgetDefinition.itemsPerRow(): Int =
    maxOf(1, this.values.path("itemsPerRow").asInt())
