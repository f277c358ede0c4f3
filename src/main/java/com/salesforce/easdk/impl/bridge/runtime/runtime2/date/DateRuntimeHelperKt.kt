/*
 * Decides whether a date selector's default range covers every available date. It matches the
 * serialized range string against fixed patterns and compares the captured numbers with minDate
 * and maxDate. Null-check operators never count as all selected, and empty or placeholder ranges
 * always do.
 */
@file:JvmName("DateRuntimeHelperKt")

package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import app.datefilter.DateSelectorArgs

private val regexRelativeDate = "\\[{3}\"(\\w+)\",(-?\\d+)],\\[\"(\\w+)\",(-?\\d+)]{3}".toRegex()
private val regexAbsoluteDate = "\\[{2}(\\d+),(\\d+)]{2}".toRegex()
private val regexAbsoluteDateOpenFrom = "\\[{2}null,(\\d+)]{2}".toRegex()
private val regexAbsoluteDateOpenTo = "\\[{2}(\\d+),null]{2}".toRegex()

/** isAllSelected() under the property name the date filter options read it by. */
val DateSelectorArgs.isAllSelected: Boolean @JvmName("isAllSelectedValue") get() = isAllSelected()

fun DateSelectorArgs.isAllSelected(): Boolean {
    if (operator == DateFilterOperator.IsNull || operator == DateFilterOperator.IsNotNull) {
        return false
    }
    if (defaultDateRange.isEmpty() || defaultDateRange in setOf("", "[]", "[[null,null]]", "[[null,null,\"CUSTOM\"]]")) {
        return true
    }
    // A relative range such as [[["week",-1],["week",0]]] is never treated as all selected.
    if (regexRelativeDate matches defaultDateRange) {
        return false
    }
    val matchAbsoluteDate = regexAbsoluteDate.matchEntire(defaultDateRange)
    if (matchAbsoluteDate != null) {
        val (fromDate, toDate) = matchAbsoluteDate.destructured
        // Both ends must reach the bounds: with minDate 100 and maxDate 200, [[100,200]] is true
        // and [[101,200]] is false.
        return fromDate.toLong() <= minDate &&
                toDate.toLong() >= maxDate
    }
    val matchOpenDateFrom = regexAbsoluteDateOpenFrom.matchEntire(defaultDateRange)
    if (matchOpenDateFrom != null) {
        val (fromDate) = matchOpenDateFrom.destructured
        // The number after null is compared with maxDate; with maxDate 200, [[null,250]] is true.
        return fromDate.toLong() >= maxDate
    }
    val matchOpenDateTo = regexAbsoluteDateOpenTo.matchEntire(defaultDateRange)
    if (matchOpenDateTo != null) {
        val (toDate) = matchOpenDateTo.destructured
        return toDate.toLong() <= minDate
    }
    android.support.v4.media.session.a_2.x(this, "DateSelectorFragmentArgs::isAllSelected", "Cannot match date range", null)
    // Any string matching none of the patterns counts as not all selected.
    return false
}
