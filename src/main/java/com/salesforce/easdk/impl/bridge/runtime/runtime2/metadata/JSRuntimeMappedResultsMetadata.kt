/*
 * Derives a results metadata object whose columns are remapped to a given list of column names,
 * constructing it on the script side from existing metadata. create checks that both inputs are
 * still alive and that the names form an array, and returns null on any failure. Otherwise it
 * binds the inputs as temporary root-context keys around the constructor call. createFromWidget
 * takes the names from the widget's columns, falling back to its column map resolved against the
 * original metadata. It returns the original metadata when no names are found or the mapping
 * fails.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata

import android.support.v4.media.session.a_2
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.bridge.runtime.runtime2.getColumnNamesFrom
import app.bridge.value.DataTable
import app.scripting.JsValue

class JSRuntimeMappedResultsMetadata private constructor(jsValue: JsValue) :
    JSRuntimeResultsMetadata(jsValue) {
    companion object {
        @JvmStatic
        fun create(
            originalMetadata: JSRuntimeResultsMetadata,
            columnNames: JsValue
        ): JSRuntimeMappedResultsMetadata? {
            val context = JSRuntime.getRootContext()
            if (originalMetadata.jsValue.getIfAlive() == null) {
                a_2.x(this, "createMappedResultsMetadata", "Arg \"originalMetadata\" is invalid", null)
                return null
            }
            if (columnNames.getIfAlive() == null) {
                a_2.x(this, "createMappedResultsMetadata", "Arg \"columnNames\" is invalid", null)
                return null
            }
            // Arrays arrive as DataTable nodes, so any other node, such as a single string, is
            // refused.
            if (columnNames.node !is DataTable) {
                a_2.x(this, "createMappedResultsMetadata", "Arg \"columnNames\" expected to be an array", null)
                return null
            }
            context.setProperties(
                "originalMetadata" to originalMetadata.jsValue,
                "columnNames" to columnNames
            )
            val jsObj = context.getObject(
                "new window.MobileExport.MappedResultsMetadata(originalMetadata, columnNames)"
            )
            context.removeKeys("originalMetadata", "columnNames")
            // If the constructed object is no longer alive, the result is null rather than a
            // wrapper over a dead object.
            jsObj.getIfAlive()?.let { obj ->
                return JSRuntimeMappedResultsMetadata(obj)
            }
            return null
        }

        @JvmStatic
        fun createFromWidget(
            widgetMetadata: JSRuntimeWidgetMetadata,
            originalMetadata: JSRuntimeResultsMetadata
        ): JSRuntimeResultsMetadata {

            var layoutColumnsVal = widgetMetadata.columns
            if (layoutColumnsVal.isEmpty()) {
                layoutColumnsVal = getColumnNamesFrom(widgetMetadata.columnMap, originalMetadata)
            }

            return if (!layoutColumnsVal.isEmpty()) {
                create(originalMetadata, layoutColumnsVal)?.let { metadata ->
                    metadata
                } ?: originalMetadata
            } else originalMetadata
        }
    }
}
