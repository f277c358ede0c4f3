/*
 * Represents a date some number of grain units in the future, validated like Ago, but its offset
 * goes to the runtime relative date unchanged.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import app.bridge2.AppUtils as ContextProvider
import com.salesforce.easdk.R

data class Ahead(
    override val grain: JSRuntimeDateTimeGrain,
    override val isFiscal: Boolean = false,
    override val offset: Int = 1
): RelativeDateGrainValue(grain, isFiscal) {
    /**
     * This block also runs for copies, so changing grain through toNewGrain throws when the fiscal
     * flag is unsupported for the new grain.
     */
    init {
        if (isFiscal && !grain.supportFiscal) {
            throw IllegalArgumentException("${grain.runtimeName} does not support fiscal type")
        }
        if (offset < 0) {
            throw IllegalArgumentException("offset cannot be negative")
        }
    }

    override fun toNewGrain(newGrain: JSRuntimeDateTimeGrain, newFiscal: Boolean): Ahead {
        return this.copy(grain = newGrain, isFiscal = newFiscal)
    }

    override fun isEditable(): Boolean = true

    override fun toRelativeDate(): JSRuntimeRelativeDate {
        // An offset of 2 on WEEK gives JSRuntimeRelativeDate(WEEK, 2, false), and zero passes
        // validation.
        return JSRuntimeRelativeDate(grain, offset, isFiscal)
    }

    override fun toString(): String {
        // The choice of label resource depends on neither offset nor isFiscal.
        val resId = when (grain) {
            JSRuntimeDateTimeGrain.YEAR -> R.string.tm_date_ahead_year
            JSRuntimeDateTimeGrain.QUARTER -> R.string.tm_date_ahead_quarter
            JSRuntimeDateTimeGrain.MONTH -> R.string.tm_date_ahead_month
            JSRuntimeDateTimeGrain.WEEK -> R.string.tm_date_ahead_week
            JSRuntimeDateTimeGrain.DAY -> R.string.tm_date_ahead_day
        }
        return ContextProvider.getContext().getString(resId)
    }
}
