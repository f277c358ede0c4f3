// Stands in for Guava's RegularImmutableMap (package-private in the served Guava, so out of reach):
// the read-only map AppUtils.toImmutableMap builds from keys and values laid out in turn in one array.
package collect

class ArrayBackedMap private constructor(private val map: Map<Any?, Any?>) : AbstractMap<Any?, Any?>() {
    override val entries: Set<Map.Entry<Any?, Any?>> get() = map.entries

    override fun get(key: Any?): Any? = map[key]

    companion object {
        /** The first [size] pairs of [alternatingKeysAndValues]: key at 2i, value at 2i + 1. */
        fun create(size: Int, alternatingKeysAndValues: Array<Any?>): ArrayBackedMap {
            val entries = LinkedHashMap<Any?, Any?>(size * 2)
            for (i in 0 until size) {
                entries[alternatingKeysAndValues[i * 2]] = alternatingKeysAndValues[i * 2 + 1]
            }
            return ArrayBackedMap(entries)
        }
    }
}
