/*
 * Keeps the aggregate-function keys and pairs each with a display string resource in two lists:
 * one with all thirteen functions, and one with only count and unique. Only the count and unique
 * keys and the "*" field value are public.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2

import com.salesforce.easdk.R

object MeasureFunctions {

    private const val MEASURE_FUNCTION_AVG = "avg"
    const val MEASURE_FUNCTION_COUNT = "count"
    private const val MEASURE_FUNCTION_MAX = "max"
    private const val MEASURE_FUNCTION_MIN = "min"
    private const val MEASURE_FUNCTION_SUM = "sum"
    const val MEASURE_FUNCTION_UNIQUE = "unique"
    private const val MEASURE_FUNCTION_FIRST = "first"
    private const val MEASURE_FUNCTION_LAST = "last"
    private const val MEASURE_FUNCTION_STDDEV = "stddev"
    private const val MEASURE_FUNCTION_STDDEVP = "stddevp"
    private const val MEASURE_FUNCTION_VAR = "var"
    private const val MEASURE_FUNCTION_VARP = "varp"
    private const val MEASURE_FUNCTION_MEDIAN = "median"
    const val ALL_FIELD_VALUE = "*"

    /**
     * Count comes first, then avg, sum, max, min, unique, first, last, median and the four spread
     * functions. Both lists are mutable and shared through this object, so a change any caller
     * makes is seen by every other user.
     */
    val list = mutableListOf(
            AggregateFunctionData(MEASURE_FUNCTION_COUNT, R.string.SR_MEASURE_FUNCTION_SUMMARY_COUNT),
            AggregateFunctionData(MEASURE_FUNCTION_AVG, R.string.SR_MEASURE_FUNCTION_SUMMARY_AVG),
            AggregateFunctionData(MEASURE_FUNCTION_SUM, R.string.SR_MEASURE_FUNCTION_SUMMARY_SUM),
            AggregateFunctionData(MEASURE_FUNCTION_MAX, R.string.SR_MEASURE_FUNCTION_SUMMARY_MAX),
            AggregateFunctionData(MEASURE_FUNCTION_MIN, R.string.SR_MEASURE_FUNCTION_SUMMARY_MIN),
            AggregateFunctionData(MEASURE_FUNCTION_UNIQUE, R.string.SR_MEASURE_FUNCTION_SUMMARY_UNIQUE),
            AggregateFunctionData(MEASURE_FUNCTION_FIRST, R.string.SR_MEASURE_FUNCTION_SUMMARY_FIRST),
            AggregateFunctionData(MEASURE_FUNCTION_LAST, R.string.SR_MEASURE_FUNCTION_SUMMARY_LAST),
            AggregateFunctionData(MEASURE_FUNCTION_MEDIAN, R.string.SR_MEASURE_FUNCTION_SUMMARY_MEDIAN),
            AggregateFunctionData(MEASURE_FUNCTION_STDDEV, R.string.SR_MEASURE_FUNCTION_SUMMARY_STDDEV),
            AggregateFunctionData(MEASURE_FUNCTION_STDDEVP, R.string.SR_MEASURE_FUNCTION_SUMMARY_STDDEVP),
            AggregateFunctionData(MEASURE_FUNCTION_VAR, R.string.SR_MEASURE_FUNCTION_SUMMARY_VAR),
            AggregateFunctionData(MEASURE_FUNCTION_VARP, R.string.SR_MEASURE_FUNCTION_SUMMARY_VARP)
    )

    /**
     * This list holds only the two functions of the full list that are counting functions, count
     * and unique.
     */
    val listWithNoMeasure = mutableListOf(
            AggregateFunctionData(MEASURE_FUNCTION_COUNT, R.string.SR_MEASURE_FUNCTION_SUMMARY_COUNT),
            AggregateFunctionData(MEASURE_FUNCTION_UNIQUE, R.string.SR_MEASURE_FUNCTION_SUMMARY_UNIQUE)
    )
}
