// Stands in for Compose's SaveableStateHolderImpl, which the served runtime-saveable keeps private
// to its file: the holder of saved states under a parent registry, with the members the lambdas use.
package saveable

import androidx.compose.runtime.saveable.SaveableStateRegistry

class StateHolderImpl(
    @JvmField val parentRegistry: SaveableStateRegistry?,
    savedStates: Map<Any, Map<String, List<Any?>>>,
) {
    /** States saved per key, to be restored when the key's content comes back. */
    @JvmField
    val savedStates: MutableMap<Any, Map<String, List<Any?>>> = savedStates.toMutableMap()
}
