/*
 * Pairs each dimension filter choice with a runtime FilterOperator, so Equals and NotEquals become
 * IN and NOT_IN set tests and Contains becomes MATCHES; lookups by code or operator fall back to
 * Equals.
 */
package com.salesforce.easdk.impl.ui.data

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator

/**
 * Configuration of Dimension filter operator.
 */
enum class DimensionFilterOperator(val operator: FilterOperator) {
    Equals(FilterOperator.IN),
    NotEquals(FilterOperator.NOT_IN),
    Contains(FilterOperator.MATCHES),

    IsNull(FilterOperator.IS_NULL),
    IsNotNull(FilterOperator.IS_NOT_NULL);

    val label: String
        get() = operator.label

    companion object {
        @JvmStatic
        fun byCode(code: String) = values().find { it.operator.code == code } ?: Equals
        @JvmStatic
        fun byOrdinal(ordinal: Int) = values()[ordinal]
        @JvmStatic
        fun convert(operator: FilterOperator) = values().find { it.operator == operator } ?: Equals
        /**
         * Labels follow declaration order, so index i here matches byOrdinal(i).
         */
        @JvmStatic
        val labels: List<String>
            get() = values().map { it.operator.label }
    }
}
