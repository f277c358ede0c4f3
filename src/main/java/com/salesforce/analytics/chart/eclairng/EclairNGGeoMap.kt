/*
 * Converts one custom map's raw data map into the shape the chart runtime registers. All fields
 * are read once at construction, and `registrable` is built from them. Its `loader` callback
 * defers the geometry fetch to the registrar, keyed by this map's id.
 */
package com.salesforce.analytics.chart.eclairng

import app.scripting.Invocable
import app.collection.ui.CollectionUtils

internal class EclairNGGeoMap(registrar: EclairNGRegistrar, dataMap: Map<String, Any?>) {
    private val id = CollectionUtils.getStringOrEmpty("id", dataMap)
    private val geoData: Map<String, Any?> = (dataMap["geoData"] as? Map<String, Any?>) ?: emptyMap()
    private val name = CollectionUtils.getStringOrEmpty("name", dataMap)
    private val namespace = CollectionUtils.getStringOrEmpty("namespace", dataMap)
    /**
     * Qualifies the name with its namespace when one is set. For example, namespace "ns" and name
     * "world" give "Custom: ns__world", while a blank namespace gives "Custom: world".
     */
    private val customName = "Custom: ${if (namespace.isNotBlank()) "${namespace}__$name" else name}"
    /**
     * Passes the first argument, as a string, along with this map's id; `args!!` throws if the
     * caller supplies no argument array.
     */
    private val loader = Invocable { args ->
        registrar.makeCustomMapPromise(id, CollectionUtils.firstAsStringOrEmpty(args!!))
    }

    val registrable = mapOf(
        "name" to customName,
        "boundingBox" to ((dataMap["boundingBox"] as? Map<String, Any?>) ?: emptyMap()),
        "projection" to CollectionUtils.getStringOrEmpty("projection", dataMap).ifEmpty { "equirectangular" },
        "geoJson" to mapOf(
            "loader" to loader,
            "metadata" to mapOf("id" to CollectionUtils.getStringOrEmpty("id", geoData)),
            "url" to CollectionUtils.getStringOrEmpty("url", geoData)
        ),
        "metadata" to CollectionUtils.removeEmptyValues(
            dataMap.filter {
                // Keeps only these four keys, then drops entries with empty values; projection
                // falls back to "equirectangular" when missing or empty.
                arrayOf("id", "label", "name", "namespace").contains(it.key)
            }
        )
    )
}
