package com.salesforce.easdk.impl.ui.date

import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeAbstractDateRange
import com.salesforce.easdk.impl.ui.data.DateFilterOperator

/** What the filter sheets read off a date selector: the range its current page holds and that page's operator. */
interface DateRangeCallback {
    val range: JSRuntimeAbstractDateRange?
    val selection: DateFilterOperator
}
