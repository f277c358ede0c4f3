package q5

import app.page.RequestSender
import app.scripting.JsonMapper
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.network.ApiRequests
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.ExecutionException
import query.QueryLanguage

/** The dashboards' cached items by key; dropped when memory runs short or a report host opens. */
class DashboardCache {
    val entries: MutableMap<String, Any> = ConcurrentHashMap()

    /**
     * The records of [query], run on the server the first time and kept under the query's text
     * after that; a failed request or an unreadable answer comes back as an ExecutionException.
     */
    @Throws(ExecutionException::class)
    fun runQuery(query: String, language: QueryLanguage): JsonNode = entries.getOrPut("$language:$query") {
        try {
            val response = RequestSender.scopeProvider.sendSync(ApiRequests.getInstance().makeSaqlQueryRequest(query))
            if (!response.isSuccessful) throw IOException("Query failed with status ${response.statusCode}")
            response.body.use { JsonMapper.mapper.readTree(it) }.path("results").path("records")
        } catch (e: Exception) {
            throw ExecutionException(e)
        }
    } as JsonNode
}
