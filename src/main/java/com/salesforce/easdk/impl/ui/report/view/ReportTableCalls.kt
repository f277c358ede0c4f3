package com.salesforce.easdk.impl.ui.report.view

import android.support.v4.media.session.a_2
import androidx.lifecycle.LiveData
import app.filter2.ReportFilterViewModel
import com.salesforce.easdk.impl.data.table.TableData

// The report table's forms (OAReportFragment): the table widget is laid out again whenever the
// screen's width (dp) changes; a column the user resizes keeps its new width until the next layout.
internal fun ReportFilterViewModel.tableData(): LiveData<TableData> = tableLiveData

internal fun ReportFilterViewModel.setScreenWidth(widthDp: Int) {
    tableWidthFlow.value = a_2.j(widthDp)
}

internal fun ReportFilterViewModel.setScrollOffset(offset: Int) {
    scrollOffset = offset
}

internal fun ReportFilterViewModel.setColumnWidth(column: Int, width: Int) {
    val table = tableLiveData.value ?: return
    tableLiveData.value = table.copyWithColumnWidths(
        table.columnHeaderRow.mapIndexed { index, cell -> if (index == column) width else cell.cellMetaData.width })
}
