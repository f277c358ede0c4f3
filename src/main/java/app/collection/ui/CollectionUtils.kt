package app.collection.ui

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import androidx.sqlite.throwSQLiteException
import app.scripting.JsValue

/**
 * Small readers over the loosely typed maps and lists that the runtime hands back, and the few
 * SQLite and argument checks that the callers share. A missing or wrongly typed value reads as the
 * empty or zero value of the wanted type.
 */
object CollectionUtils {

    /** The screen a weak reference still holds, or null once it is gone. */
    @JvmStatic
    fun <T> resolveHost(ref: java.lang.ref.Reference<T>?): T? = ref?.get()

    @JvmStatic
    fun asStringOrEmpty(value: Any?): String = when (value) {
        is String -> value
        is JsValue -> value.raw as? String ?: ""
        else -> ""
    }

    @JvmStatic
    fun getStringOrEmpty(key: String, map: Map<*, *>?): String = asStringOrEmpty(map?.get(key))

    @JvmStatic
    fun firstAsStringOrEmpty(args: Array<Any?>?): String = asStringOrEmpty(args?.firstOrNull())

    @JvmStatic
    fun getNumber(key: String, map: Map<*, *>?): Number = map?.get(key) as? Number ?: 0

    @JvmStatic
    fun getBoolean(key: String, map: Map<*, *>?): Boolean = map?.get(key) as? Boolean ?: false

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun <T> asListOrEmpty(value: Any?): List<T> = value as? List<T> ?: emptyList()

    @Suppress("UNCHECKED_CAST")
    @JvmStatic
    fun getListOrEmpty(key: String, map: Map<*, *>?): List<Number> = map?.get(key) as? List<Number> ?: emptyList()

    @JvmStatic
    fun isValidIndex(index: Int, list: List<*>?): Boolean = list != null && index >= 0 && index < list.size

    /** Drops the entries whose value is null or an empty string, collection or map. */
    @JvmStatic
    fun <K, V> removeEmptyValues(map: Map<K, V>): Map<K, V> = map.filterValues {
        when (it) {
            null -> false
            is CharSequence -> it.isNotEmpty()
            is Collection<*> -> it.isNotEmpty()
            is Map<*, *> -> it.isNotEmpty()
            else -> true
        }
    }

    @JvmStatic
    fun checkNonNegative(value: Int, name: String): Int {
        if (value < 0) throw IllegalArgumentException("$name cannot be negative but was: $value")
        return value
    }

    @JvmStatic
    fun checkEntryNotNull(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }

    @JvmStatic
    fun executeSql(sql: String, connection: SQLiteConnection) = connection.execSQL(sql)

    @JvmStatic
    fun throwSqlError(code: Int, message: String): Nothing = throwSQLiteException(code, message)
}
