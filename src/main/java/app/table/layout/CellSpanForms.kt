package app.table.layout

import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntimeTableDataSource.CellSpan

// The span kinds under the names the row mapper gives them, seen from the cell: a cell that starts
// no span (None) keeps its text; a cell continued from above (Top, Both) drops its top border; a
// cell continued from the left (Left, Both) takes away its left neighbour's right border.

val CellSpan.Companion.RightSideOfStart: CellSpan get() = CellSpan.None

val CellSpan.Companion.LeftSideOfStart: CellSpan get() = CellSpan.Top

val CellSpan.Companion.LeftSideOfSpan: CellSpan get() = CellSpan.Both

val CellSpan.Companion.RightSideOfSpan: CellSpan get() = CellSpan.Left
