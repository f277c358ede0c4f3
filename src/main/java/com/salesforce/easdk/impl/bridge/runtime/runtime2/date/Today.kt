/*
 * The day-grain value, whose text is the localized today string fetched from the SDK context on
 * each call.
 */
package com.salesforce.easdk.impl.bridge.runtime.runtime2.date

import com.salesforce.easdk.R
import sdk.bootstrap.AnalyticsSdk

object Today : RelativeDateGrainValue(JSRuntimeDateTimeGrain.DAY) {
    override fun toString(): String {
        return AnalyticsSdk.getContext2().getString(R.string.analytics_date_picker_relative_today)
    }
}
