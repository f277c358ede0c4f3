package app.explorer.filter

import S8.Z_2
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem
import kotlinx.coroutines.withContext

internal suspend fun FilterUpdateRunner(
        onStart: () -> Unit,
        onFinish: () -> Unit,
        item: ExplorerFilterItem,
        dataSource: FilterDetailFormatter) {
    onStart()
    // The callbacks run in the caller's context. If the update throws, onFinish is skipped.
    withContext(Z_2.b) {
        FilterQueryUpdate(item, dataSource)
    }
    onFinish()
}
