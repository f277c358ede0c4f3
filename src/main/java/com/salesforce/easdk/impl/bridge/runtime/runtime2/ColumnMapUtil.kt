/*
 * Collects every column name in a column map by running a page script in the shared root
 * JavaScript context, which reads its inputs through temporary named properties.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import com.bumptech.glide.c_2
import com.salesforce.easdk.impl.bridge.runtime.runtime2.metadata.JSRuntimeResultsMetadata
import app.scripting.JsValue

fun getColumnNamesFrom(columnMap: JsValue, resultsMetadata: JSRuntimeResultsMetadata?): JsValue {
    val context = JSRuntime.getRootContext()
    context.setProperties("columnMap" to columnMap,
                          "resultsMetadata" to (resultsMetadata?.jsValue ?: c_2.y(context)))

    return context.getObject("window.MobileExport.ColumnMapUtil.getAllColumnNames(columnMap, resultsMetadata)")
        .also {
            // Clears the temporary properties once the script returns, so later scripts in the
            // shared context don't see them.
            context.removeKeys("columnMap", "resultsMetadata")
        }
}
