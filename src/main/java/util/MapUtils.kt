package util

object MapUtils {
    /** A one-entry map that can't be changed. */
    @JvmStatic
    fun <K, V> mapOf(key: K, value: V): Map<K, V> = java.util.Collections.singletonMap(key, value)
}
