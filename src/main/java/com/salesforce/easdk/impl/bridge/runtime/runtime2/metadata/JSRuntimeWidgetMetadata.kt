/*
 * Wraps a script-side widget metadata object and exposes its id, step id, whether it has a lens,
 * its parameters and selected named parameters. Every property is read lazily once and then
 * cached, while getParameter calls the script object anew each time. measures, columns, dimensions
 * and columnMap are all getParameter under fixed names, so they return raw JsValue objects.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata

import app.scripting.JsValue

class JSRuntimeWidgetMetadata(val jsValue: JsValue) {

    private val widgetIdDelegate = lazy { readWidgetId(this) }
    val widgetId by widgetIdDelegate

    private val hasStepDelegate = lazy { readHasStep(this) }
    val hasStep by hasStepDelegate

    private val stepIdDelegate = lazy { readStepId(this) }
    val stepId by stepIdDelegate

    private val parametersDelegate = lazy { readParameters(this) }
    val parameters by parametersDelegate

    /**
     * The mapped results metadata builder reads columns, treats an empty value as missing and then
     * falls back to columnMap.
     */
    private val columnsDelegate = lazy { readColumns(this) }
    val columns by columnsDelegate

    private val columnMapDelegate = lazy { readColumnMap(this) }
    val columnMap by columnMapDelegate

    private val measuresDelegate = lazy { readMeasures(this) }
    val measures by measuresDelegate

    private val dimensionsDelegate = lazy { readDimensions(this) }
    val dimensions by dimensionsDelegate

    fun getParameter(name: String) = jsValue.callMethod("getParameter", name)

    companion object {

        private fun readMeasures(metadata: JSRuntimeWidgetMetadata) =
            metadata.getParameter("measures")

        private fun readColumns(metadata: JSRuntimeWidgetMetadata) =
            metadata.getParameter("columns")

        private fun readDimensions(metadata: JSRuntimeWidgetMetadata) =
            metadata.getParameter("dimensions")

        // hasStep reflects the script's hasLens result, and stepId reflects its getLensId result.
        private fun readHasStep(metadata: JSRuntimeWidgetMetadata) =
            metadata.jsValue.callMethod("hasLens").isTrue

        private fun readParameters(metadata: JSRuntimeWidgetMetadata) =
            metadata.jsValue.callMethod("getParameters")

        private fun readWidgetId(metadata: JSRuntimeWidgetMetadata) =
            metadata.jsValue.callMethod("getId").toString()

        private fun readStepId(metadata: JSRuntimeWidgetMetadata) =
            metadata.jsValue.callMethod("getLensId").toString()

        private fun readColumnMap(metadata: JSRuntimeWidgetMetadata) =
            metadata.getParameter("columnMap")
    }
}
