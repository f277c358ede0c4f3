/*
 * Describes one runtime step through a single interface: its dataset, query kind, sort, limit,
 * last results, selected rows and columns. createStepAdapter picks one of two implementations from
 * the step's query JSON. Callers then use only the interface, without knowing which kind backs the
 * step.
 */
package com.salesforce.easdk.impl.bridge.runtime

import app.scripting.JsValue
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.runtime2.CF1StepAdapter
import com.salesforce.easdk.impl.bridge.runtime.runtime2.CF2StepAdapter
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStepType
import com.salesforce.easdk.impl.bridge.runtime.runtime2.SortInfo
import com.salesforce.easdk.impl.data.SelectMode
import com.salesforce.easdk.impl.ui.data.WaveValue

interface RuntimeStepAdapter {
    val isCustomQuery: Boolean
    val isCF2Query: Boolean
    fun hasQueryValues(): Boolean
    fun getDatasetName(): String
    fun getDatasetId(): String
    fun getStepSelectMode(): SelectMode
    val sortedByColumnInfo: SortInfo
    val type: JSInsightsRuntimeStepType
    val limit: Int
    val step: JSInsightsRuntimeStep
    val stepJson: JsonNode
    val lastResult : JsValue
    val selectedRows: JsValue
    fun getDimensions(fieldsToExclude: List<String>): List<WaveValue>
    fun getMeasuresDimensionsDatesFromXmd(): JSInsightsRuntimeStep.AvailableColumns
    fun getNumberOfGroupings(): Int

    companion object {
        @JvmStatic
        fun createStepAdapter(runtimeLens: JSInsightsRuntimeStep): RuntimeStepAdapter {
            val queryDefinitionJson = runtimeLens.stepData.path("query")
            // A query that has a sources member gets CF2StepAdapter. Anything else falls to
            // CF1StepAdapter, including a step with no query at all, because path yields missing
            // nodes rather than null.
            val adapter = if (!queryDefinitionJson.path("sources").isMissingNode) {
                CF2StepAdapter(runtimeLens)
            } else {
                CF1StepAdapter(runtimeLens)
            }
            return adapter
        }
    }
}
