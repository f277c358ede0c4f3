package com.salesforce.easdk.impl.data.table

/** A row of table cells. */
interface ITableRow {
    val cells: List<Cell<*>>
}
