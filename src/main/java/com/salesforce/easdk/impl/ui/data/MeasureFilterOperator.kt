/*
 * Lists the measure filter choices, each tied to a runtime FilterOperator, with lookups by code,
 * ordinal or operator that default to Between when nothing matches; unlike the date and dimension
 * enums, it offers both strict and inclusive comparisons plus equality tests.
 */
package com.salesforce.easdk.impl.ui.data

import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator

/**
 * Configuration of Measure filter operator.
 */
enum class MeasureFilterOperator(val operator: FilterOperator) {
    Between(FilterOperator.BETWEEN),
    GreaterThan(FilterOperator.GREATER),
    GreaterThanOrEqual(FilterOperator.GREATER_OR_EQUALS),
    LesserThan(FilterOperator.LESSER),
    LesserThanOrEqual(FilterOperator.LESSER_OR_EQUALS),
    Equals(FilterOperator.EQUALS),
    NotEquals(FilterOperator.NOT_EQUALS),
    IsNull(FilterOperator.IS_NULL),
    IsNotNull(FilterOperator.IS_NOT_NULL);

    companion object {
        @JvmStatic
        fun byCode(code: String) = values().find { it.operator.code == code } ?: Between
        /**
         * An ordinal outside 0 to 8 throws an index exception.
         */
        @JvmStatic
        fun byOrdinal(ordinal: Int) = values()[ordinal]
        @JvmStatic
        fun convert(operator: FilterOperator) = values().find { it.operator == operator } ?: Between
        @JvmStatic
        val labels: List<String>
            get() = values().map { it.operator.label }
    }
}
