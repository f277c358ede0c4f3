/*
 * Repeater cell content made of untyped row and reference-line lists.
 */
package com.salesforce.easdk.impl.data.repeater

data class ChartRepeaterCellContent(val rows: List<Any>, val referenceLines: List<Any>) : RepeaterCellContent
