// The collection AppUtils.toImmutableMap indexes (Guava's Maps.indexMap takes any Collection).
package collect

typealias ItemCollection = Collection<Any?>
