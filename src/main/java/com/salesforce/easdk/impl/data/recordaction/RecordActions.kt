/*
 * Bundles a column's resolved link, record id and org id. supportRecordActions also requires a
 * nonempty record id.
 */
package com.salesforce.easdk.impl.data.recordaction

data class RecordActions(val columnName: String, val linkAction: EALink?, val recordId: String, val orgId: String ="") {
  val supportRecordActions = recordId.isNotEmpty() && RecordActionManager.isSfdcActionsEnabled(columnName)
}
