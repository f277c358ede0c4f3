/*
 * Calls onStart, runs FilterQueryUpdate on the IO dispatcher and suspends until it finishes, then
 * calls onFinish on the caller's context.
 */
package app.explorer.filter

import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FilterUpdateRunner(
        onStart: () -> Any?,
        onFinish: () -> Any?,
        item: ExplorerFilterItem,
        dataSource: FilterDetailFormatter) {
    onStart()
    withContext(Dispatchers.IO) {
        FilterQueryUpdate(item, dataSource)
    }
    onFinish()
}
