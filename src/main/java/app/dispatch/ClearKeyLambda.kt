/*
 * When invoked with shouldClear true, removes key's entry from the cache's store; otherwise it
 * does nothing.
 */
package app.dispatch

import registry.SavedEntries

class ClearKeyLambda(val shouldClear: Boolean, val cache: SavedEntries, val key: String) : Function0<Unit> {
    override fun invoke() { if (shouldClear) { val entries = cache; entries.store.remove(key) } }
}
