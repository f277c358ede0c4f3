/*
 * Represents the current year, quarter, month or week, calendar or fiscal, and rejects day grain
 * in favour of Today. toNewGrain switches to Today for day instead of throwing.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import app.bridge2.AppUtils as ContextProvider
import com.salesforce.easdk.R

data class Current(
    override val grain: JSRuntimeDateTimeGrain,
    override val isFiscal: Boolean = false
) : RelativeDateGrainValue(grain, isFiscal) {

    init {
        // This check comes first, so a day grain fails with this message even when the fiscal flag
        // is also invalid.
        if (grain == JSRuntimeDateTimeGrain.DAY) {
            throw IllegalArgumentException("Current day is not supported, use Today instead")
        }

        if (isFiscal && !grain.supportFiscal) {
            throw IllegalArgumentException("${grain.runtimeName} does not support fiscal type")
        }
    }

    override fun toNewGrain(newGrain: JSRuntimeDateTimeGrain, newFiscal: Boolean): RelativeDateGrainValue {
        if (newGrain == JSRuntimeDateTimeGrain.DAY) {
            // Copying with DAY would hit the init check and throw, so returning Today lets callers
            // change grain freely.
            return Today
        }
        return this.copy(grain = newGrain, isFiscal = newFiscal)
    }

    override fun toString(): String {
        val resId = when (grain) {
            JSRuntimeDateTimeGrain.YEAR -> {
                if (isFiscal) R.string.tm_date_this_fiscal_year else R.string.tm_date_this_calendar_year
            }
            JSRuntimeDateTimeGrain.QUARTER -> {
                if (isFiscal) R.string.tm_date_this_fiscal_quarter else R.string.tm_date_this_calendar_quarter
            }
            JSRuntimeDateTimeGrain.MONTH -> {
                if (isFiscal) R.string.tm_date_this_fiscal_month else R.string.tm_date_this_calendar_month
            }
            JSRuntimeDateTimeGrain.WEEK -> {
                if (isFiscal) R.string.tm_date_this_fiscal_week else R.string.tm_date_this_calendar_week
            }
            // Init rejects DAY, so no constructed instance reaches this branch, but the when
            // expression still has to cover it.
            JSRuntimeDateTimeGrain.DAY -> throw IllegalArgumentException("Current day is not supported, use Today instead")
        }

        return ContextProvider.getContext().getString(resId)
    }
}
