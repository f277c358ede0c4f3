/*
 * Wraps a script column value and reads its name, type, label and sort from the JS object. The
 * name and type are computed once per instance, and the label is cached after its first lookup.
 * The sort is read again on every access. The nested Sort enum supplies two cycles for picking the
 * next sort.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import app.bridge.value.DataTable
import app.scripting.JsValue
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeResultMessage
import kotlin.text.contains
import kotlin.text.startsWith

class JSInsightsRuntimeColumn(val jsValue: JsValue) {
    private var nameForTest: String? = null
    private var _label: String? = null

    constructor(testName: String, jsValue: JsValue) : this(jsValue) {
        nameForTest = testName
    }

    val name by lazy {
        nameForTest ?: jsValue.callMethod("getName").toString()
    }

    val type by lazy {
        // valueOf throws if the script reports a type name that is not one of the enum constants.
        JSInsightsRuntimeColumnType.valueOf(jsValue.callMethod("getType").get("name").toString())
    }

    fun getLabel(resultMessage: JSRuntimeResultMessage): String {
        // The first label found is kept, so later calls return it even when they pass a different
        // resultMessage.
        return _label ?: JSInsightsRuntimeWidgetHelper.getInstance().getLabel(resultMessage, this).also {
            _label = it
        }
    }

    val sort: Sort
        get() {
            val sortValue = jsValue.callMethod("getSort")
            // When getSort returns a table, only its first entry is used; an entry that is no
            // longer alive counts as no sort.
            val sortItem = (if (sortValue.node is DataTable) sortValue[0] else sortValue).getIfAlive()
            if (sortItem == null) {
                return Sort.None
            }

            val sort = sortItem.callMethod("getValue").asString()
            return when {
                sort.startsWith("asc") -> { Sort.Ascending }
                sort.startsWith("desc") -> { Sort.Descending }
                else -> { Sort.None }
            }
        }

    val isCompound: Boolean
        get() = name.contains("~~~")

    enum class Sort{
        Ascending,
        Descending,
        None;

        companion object {
            /**
             * Cycles from None to Descending to Ascending and back to None.
             */
            internal fun getNextSort(currentSort: Sort): Sort {
                return when (currentSort) {
                    Ascending -> None
                    Descending -> Ascending
                    None -> Descending
                }
            }

            /**
             * Goes from None to Ascending, then toggles between Ascending and Descending, so it
             * never returns None.
             */
            internal fun getNextSortReport(currentSort: Sort): Sort {
                return when (currentSort) {
                    Ascending -> Descending
                    Descending -> Ascending
                    None -> Ascending
                }
            }
        }
    }
}
