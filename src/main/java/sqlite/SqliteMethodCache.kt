package sqlite

import java.lang.reflect.Method
import tabs.TabDependencyProvider

/**
 * SQLiteDatabase's hidden getThreadSession method, looked up reflectively once (null where the
 * platform lacks it); TabDependencyProvider kind 10 finds the session's beginTransaction from it.
 */
object SqliteMethodCache {
    @Suppress("UNCHECKED_CAST")
    val threadSessionMethod: Lazy<Method?> = lazy(TabDependencyProvider(9)) as Lazy<Method?>
}
