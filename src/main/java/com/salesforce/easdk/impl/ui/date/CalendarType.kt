/*
 * Names two calendar kinds whose toString returns the localized label of their stored string
 * resource, read through the SDK-wide context.
 */
package com.salesforce.easdk.impl.ui.date

import sdk.bootstrap.AnalyticsSdk

import androidx.annotation.Keep
import androidx.annotation.StringRes

import com.salesforce.easdk.R

@Keep
enum class CalendarType(@field:StringRes val stringId: Int) {
    CALENDAR(R.string.ea_calendar_calandar), FISCAL(R.string.ea_calendar_fiscal);

    override fun toString(): String {
        return AnalyticsSdk.context.getString(stringId)
    }
}
