/*
 * Holds one table cell: its typed content, layout metadata and selection flag.
 */
package com.salesforce.easdk.impl.data.table

data class Cell<T : CellContent>(
    val cellContent: T,
    val cellMetaData: CellMetaData,
    val isSelected: Boolean = false
)
