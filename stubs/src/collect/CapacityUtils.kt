// Stands in for Guava's ImmutableCollection.Builder.expandedCapacity (package-private in the served
// Guava, so out of reach): how far AppUtils.toImmutableMap grows its array.
package collect

object CapacityUtils {
    /** Half as much again as [oldCapacity], and at least [minCapacity]; Int.MAX_VALUE past that. */
    fun expandedCapacity(oldCapacity: Int, minCapacity: Int): Int {
        require(minCapacity >= 0) { "cannot store more than Int.MAX_VALUE elements" }
        val grown = oldCapacity.toLong() + (oldCapacity shr 1) + 1
        return maxOf(grown, minCapacity.toLong()).coerceAtMost(Int.MAX_VALUE.toLong()).toInt()
    }
}
