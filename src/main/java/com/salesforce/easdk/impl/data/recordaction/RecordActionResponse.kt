/*
 * Holds one page of record actions: whether fetching is done, the total count, and the records.
 */
package com.salesforce.easdk.impl.data.recordaction

data class RecordActionResponse(val done: Boolean, val totalSize: Int, val records: List<RecordAction>)
