// Stands in for Compose runtime-saveable's holder of a remembered value (androidx.compose.runtime.saveable.SaveableHolder),
// which the served library keeps private to its file: the value, the saver that turns it into its
// saved form, and the registry that says what can be saved.
package lazyinit

import androidx.compose.runtime.saveable.SaveableStateRegistry
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.SaverScope

class LazyValue(
    @JvmField val listener: Saver<Any?, Any>,
    @JvmField var value: Any?,
    private val registry: SaveableStateRegistry,
) : SaverScope {
    override fun canBeSaved(value: Any): Boolean = registry.canBeSaved(value)
}
