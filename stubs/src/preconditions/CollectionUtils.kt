// Stands in for Guava's CollectPreconditions (package-private in the served Guava, so out of reach):
// the argument checks AppUtils makes before it sizes or fills a map.
package preconditions

object CollectionUtils {
    fun checkEntryNotNull(key: Any?, value: Any?) {
        if (key == null) throw NullPointerException("null key in entry: null=$value")
        if (value == null) throw NullPointerException("null value in entry: $key=null")
    }

    fun checkNonNegative(value: Int, name: String): Int {
        require(value >= 0) { "$name cannot be negative but was: $value" }
        return value
    }
}
