package app.explorer.filter

import app.collection.ui.CollectionUtils
import app.page.RequestSender
import app.scripting.JsValue
import app.scripting.JsonMapper
import com.salesforce.easdk.impl.network.ApiRequests
import com.salesforce.easdk.impl.ui.data.explorer.AggregateExplorerFilterItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The lens explorer that a filter item's data is loaded through: the explorer builds the SAQL
 * query for the lens ([lensId]) and [parseRows] runs it as the signed-in user and reads its records.
 */
open class ExplorerItemBase(val explorer: JsValue) {
    /** The id of the lens the explorer works on. */
    val lensId: String
        get() = explorer["lensId"].asString()

    /** Runs [query] (SAQL) on the server and returns its records, each as a map of field to value. */
    suspend fun parseRows(query: Any?): List<Map<*, *>> = withContext(Dispatchers.IO) {
        val request = ApiRequests.getInstance().makeSaqlQueryRequest(query.toString())
        val response = RequestSender.scopeProvider.sendSync(request)
        val records = response.body.use { JsonMapper.mapper.readTree(it) }.path("results").path("records")
        records.map { JsonMapper.mapper.convertValue(it, Map::class.java) }
    }
}

/** A value row's text for the item's column; a missing or empty value reads as "null". */
fun ExplorerItemState.lazyRemapToEmpty(row: Map<*, *>): String = SwitchLambda(this, 0).invoke(row) as String

/** Sets an aggregate item's limits from the rows of its min query and of its max query. */
fun ExplorerItemState.updateAggregatesQueryData(minRows: List<Map<*, *>>, maxRows: List<Map<*, *>>) {
    (item as AggregateExplorerFilterItem).updateAbsolute(
        CollectionUtils.getNumber("_min", minRows.firstOrNull()),
        CollectionUtils.getNumber("_max", maxRows.firstOrNull())
    )
}
