package q5

import java.util.concurrent.ConcurrentHashMap

/** The dashboards' cached items by key; dropped when memory runs short or a report host opens. */
class DashboardCache {
    val entries: MutableMap<String, Any> = ConcurrentHashMap()
}
