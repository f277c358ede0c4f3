// Stands in for Compose ui's cache-draw modifier node (androidx.compose.ui.draw.CacheDrawModifierNodeImpl),
// whose cached graphics context the served library keeps private.
package graphics

import androidx.compose.ui.Modifier

open class ConfigHolder : Modifier.Node() {
    /** The node's graphics context, made on first use and kept. */
    @JvmField var anchorView: AnchorView? = null
}
