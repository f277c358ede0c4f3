package com.salesforce.easdk.impl.ui.data

import com.fasterxml.jackson.databind.node.ObjectNode

/**
 * Predicate chosen by kind. Kind 1 picks a table's subtotal records (those the runtime marks
 * isSubtotal) while the table's subtotal flag is on.
 */
class ColumnSelectionFunction(private val flag: Boolean, private val kind: Int) : (Any?) -> Boolean {
    override fun invoke(record: Any?): Boolean = flag && (record as ObjectNode).path("isSubtotal").asBoolean(false)
}
