package com.salesforce.easdk.impl.ui.data

import android.support.v4.media.session.a_2
import androidx.annotation.IntDef
import sdk.bootstrap.AnalyticsSdk
import app.collection.ui.CollectionUtils
import com.bumptech.glide.c_2
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import app.scripting.JsValue

/**
 * This class represents a global filter element which is used to separate the filters data from
 * the UI logic.
 *
 * @param jsFilterItem the JS filter item object
 * @param filterType Value representing {@link FilterItemType}
 * @param operator The raw operator value, differs for various filter types
 * @param values A single filter value or a combined one (e.g. "10 - 50")
 * @param isLocked indicates if it's locked
 * @param isHidden indicates if it's hidden
 * @param isLocal indicates if it's local
 * @param dataSetId A corresponding data set id
 * @param field A name of field which corresponds
 * @param _label a label which will be placed in UI, it can be empty in real model (if omitted)
 */
class GlobalFilterItem(
    val jsFilterItem: JsValue,
    @FilterItemType val filterType: Int,
    val operator: String,
    val values: String,
    val isLocked: Boolean,
    val isHidden: Boolean,
    val isLocal: Boolean,
    val dataSetId: String,
    val field: String,
    private val _label: String
) {

    /**
     * These are the numeric types read from metadata "filterItemType"; create maps any other
     * number to UNDEFINED.
     */
    companion object {
        const val UNDEFINED = 0
        const val DIMENSION = 1
        const val DATE_DIMENSION = 2
        const val MEASURE = 3

        /**
         * A metadata "values" equal to this string is shown as the localized all-values label, the
         * same as an empty one.
         */
        private const val EMPTY_PLACEHOLDER = "<empty>"

        /**
         * Placeholder filter element.
         */
        @JvmField
        val DUMMY_FILTER_ELEMENT = GlobalFilterItem(
            jsFilterItem = c_2.y(JSRuntime.getRootContext()),
            filterType = UNDEFINED,
            isLocked = false,
            isHidden = false,
            isLocal = true,
            dataSetId = "",
            field = "",
            operator = "",
            values = "",
            _label = ""
        )

        /**
         * The retention is source only, so the annotation checks Int arguments at compile time and
         * leaves nothing at runtime.
         */
        @Retention(AnnotationRetention.SOURCE)
        @IntDef(UNDEFINED, DIMENSION, DATE_DIMENSION, MEASURE)
        annotation class FilterItemType

        /**
         * Lazy, so the string resource is read on first use rather than when the companion is
         * initialised.
         */
        private val strLabelAllValues: String by lazy {
            AnalyticsSdk.getAppContext().getString(R.string.RG_text_LABEL_All)
        }

        @JvmStatic
        fun create(jsValue: JsValue): GlobalFilterItem? {
            // If getIfAlive gives null, no item is built and create returns null, so callers must
            // handle null.
            val jsFilterItem = jsValue.get("filterItem").getIfAlive()
                ?: run {
                    a_2.x(this, "create", "Invalid 'filterItem'", null)
                    return null
                }

            // Metadata must be present and convertible to a map, otherwise create returns null.
            val jsMetadata = jsValue.get("metadata").getIfAlive()
                ?.asMap()
                ?: run {
                    a_2.x(this, "create", "Invalid 'metadata'", null)
                    return null
                }

            // in case of an empty string or placeholder - use default value
            val values: String = CollectionUtils.getStringOrEmpty("values", jsMetadata)
                .let { v -> if (v.isEmpty() || v == EMPTY_PLACEHOLDER) null else v }
                ?: strLabelAllValues

            // toInt truncates a fractional number, so 2.0 or 2.7 both become DATE_DIMENSION.
            @FilterItemType
            val itemType: Int = CollectionUtils.getNumber("filterItemType", jsMetadata).toInt().run {
                // A type outside the four constants, such as 7, is reported and stored as
                // UNDEFINED so filterType stays within the IntDef set.
                when (this) {
                    DIMENSION,
                    DATE_DIMENSION,
                    MEASURE,
                    UNDEFINED -> this
                    else -> UNDEFINED.also {
                        a_2.x(
                            this@Companion,
                            "create",
                            "Invalid filter type received from JS: $this. Defaulting to UNDEFINED.",
                            null
                        )
                    }
                }
            }

            // Missing string fields become empty strings; label then falls back to field.
            return GlobalFilterItem(
                jsFilterItem = jsFilterItem,
                filterType = itemType,
                operator = CollectionUtils.getStringOrEmpty("operator", jsMetadata),
                values = values,
                isLocked = CollectionUtils.getBoolean("isLocked", jsMetadata),
                isHidden = CollectionUtils.getBoolean("isHidden", jsMetadata),
                isLocal = CollectionUtils.getBoolean("isLocal", jsMetadata),
                dataSetId = CollectionUtils.getStringOrEmpty("dataSetId", jsMetadata),
                field = CollectionUtils.getStringOrEmpty("field", jsMetadata),
                _label = CollectionUtils.getStringOrEmpty("label", jsMetadata)
            )
        }
    }

    /** label from filter, falling back to the field name when empty */
    val label: String by lazy { if (_label.isNotEmpty()) _label else field }
}
