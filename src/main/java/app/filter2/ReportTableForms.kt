package app.filter2

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.salesforce.easdk.impl.data.table.TableData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import pivot.table.TableWidgetBase

/** A new table widget (ReportResultListener's form of setting the view model's widgetFlow). */
internal fun <T> MutableStateFlow<T>.d(value: T) {
    this.value = value
}

/** Each table widget laid out at each width (the view model's tableLiveData). */
internal fun tablesOf(widgets: Flow<TableWidgetBase?>, widths: Flow<Int>): LiveData<TableData> =
    combine(widgets.filterNotNull(), widths) { widget, width -> widget.layoutForWidth(width) }.asLiveData()

/** The report's table widgets as the column sort reads them: the last one a result built (widgetFlow). */
val ReportViewModel.selectionProvider: MutableStateFlow<TableWidgetBase?> get() = widgetFlow

/** The table widget the flow holds, as a list of none or one. */
fun MutableStateFlow<TableWidgetBase?>.selections(): List<TableWidgetBase> = listOfNotNull(value)
