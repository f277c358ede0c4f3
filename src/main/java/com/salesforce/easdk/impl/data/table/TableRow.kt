/*
 * Groups one row's cells with a flag marking subtotal rows.
 */
package com.salesforce.easdk.impl.data.table

data class TableRow(
        override val cells: List<Cell<*>>,
        val isSubTotalRow: Boolean = false) : ITableRow
