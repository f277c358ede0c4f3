package com.salesforce.easdk.impl.data.table

/** What a table cell shows: its value as text, its gravity and its colour. */
interface CellContent {
    val displayValue: String
    val gravity: Int
    val contentColor: Int
}
