package com.salesforce.easdk.impl.data.recordaction

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeColumn
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.JSRuntimeDataMessage

/** The column's runtime value, in the form RecordActionManager hands it to the results formatter. */
internal fun JSInsightsRuntimeColumn.getJsValue() = jsValue

/** The result's formatter, in the form RecordActionManager reads it. */
internal fun JSRuntimeDataMessage.getResultsFormatter() = resultsFormatter
