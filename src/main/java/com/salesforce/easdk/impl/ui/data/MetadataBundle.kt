/*
 * Groups the datasets of one chart with their XMD entries, keyed by dataset id, and offers lookups
 * by id or name, JSON and JS-runtime forms of the XMD, and the XMD of a single main dataset. The
 * id map, the name map, the JS XMD map and the main dataset's XMD are each built lazily on first
 * access from the two constructor collections. After that first access they are reused.
 */
package com.salesforce.easdk.impl.ui.data

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.data.DataSet
import com.salesforce.easdk.impl.data.Xmd
import app.scripting.JsValue as JSValue
import json.toJsMap
import json.toJsonString

/**
 * This class holds together the metadata of all datasets/assets being loaded in the chart.
 */
class MetadataBundle(
    private val dataSets: List<DataSet>,
    private val xmdMap: Map<String, Xmd>
) {
    constructor() : this(emptyList(), emptyMap())
    /**
     * A null xmd gives an empty XMD map, so getXmd and datasetXMD return null for this dataset.
     */
    constructor(dataSet: DataSet, xmd: Xmd?): this(listOf(dataSet), xmd?.run { mapOf(dataSet.id to this) } ?: emptyMap())

    /**
     * Set only when there is exactly one dataset. With zero or several datasets it is null, and
     * datasetXMD is then null too.
     */
    val mainDataset: DataSet? = dataSets.singleOrNull()

    private val dataSetIdMap: Map<String, DataSet> by lazy { buildDataSetIdMap(this) }

    /**
     * This Map will only store the last dataset name/id if there are multiple of the same name/id
     */
    private val dataSetNameMap: Map<String, DataSet> by lazy { buildDataSetNameMap(this) }

    fun asDataSetBundle(): String {
        return toJsonString(
            mapOf(
                "asset" to mapOf<String, String>(),
                "datasets" to dataSets,
                "xmds" to xmdMap
            )
        )
    }

    fun getDatasetById(id: String?): DataSet? = dataSetIdMap[id]

    /**
     * The name lookup is tried first. If no dataset has that name, the value is tried as an id, so
     * a caller may pass either.
     */
    fun getDatasetByName(name: String?): DataSet? = dataSetNameMap[name] ?: getDatasetById(name)

    fun getXmd(assetId: String?): Xmd? = xmdMap[assetId]

    private val xmdJSMapLazy: JSValue by lazy { buildXmdJSMap(this) }

    @Suppress("UNCHECKED_CAST")
    fun getXmdAsMap(assetId: String?): Map<String, Any?> {
        val xmd = xmdMap[assetId] ?: return emptyMap()
        val jsonString = toJsonString(xmd)
        return JSRuntime.getRootContext().toJsMap(jsonString).asMap() as Map<String, Any?>
    }

    val xmdJSMap: JSValue
        get() = xmdJSMapLazy

    val datasetXMD: Xmd? by lazy { buildDatasetXMD(this) }

    companion object {
        @JvmStatic
        fun buildXmdJSMap(bundle: MetadataBundle): JSValue {
            val jsonString = toJsonString(bundle.xmdMap)
            return JSRuntime.getRootContext().toJsMap(jsonString)
        }

        @JvmStatic
        fun buildDataSetIdMap(bundle: MetadataBundle): Map<String, DataSet> =
            bundle.dataSets.associateBy { it.id }

        @JvmStatic
        fun buildDataSetNameMap(bundle: MetadataBundle): Map<String, DataSet> =
            bundle.dataSets.associateBy { it.name }

        @JvmStatic
        fun buildDatasetXMD(bundle: MetadataBundle): Xmd? = bundle.let {
            it.mainDataset?.id?.run { it.xmdMap[this] }
        }

        @JvmField
        val EMPTY_METADATA_BUNDLE = MetadataBundle()
    }
}
