/*
 * Maps each date filter choice to a runtime FilterOperator and back, with lookups by operator
 * code, by position in declaration order, or by operator object; any code or operator that matches
 * no entry falls back to Between.
 */
package com.salesforce.easdk.impl.ui.data

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator

/**
 * Configuration of Date filter operator.
 */
enum class DateFilterOperator(val operator: FilterOperator) {
    Between(FilterOperator.BETWEEN),
    Lesser(FilterOperator.LESSER_OR_EQUALS),
    Greater(FilterOperator.GREATER_OR_EQUALS),

    IsNull(FilterOperator.IS_NULL),
    IsNotNull(FilterOperator.IS_NOT_NULL);

    val label: String
        get() = operator.label

    override fun toString(): String {
        return label
    }

    companion object {
        @JvmStatic
        fun byCode(code: String) = values().find { it.operator.code == code } ?: Between
        /**
         * An ordinal outside 0 to 4 throws an index exception.
         */
        @JvmStatic
        fun byOrdinal(ordinal: Int) = values()[ordinal]
        @JvmStatic
        fun convert(operator: FilterOperator?) = values().find { it.operator == operator } ?: Between
    }
}
