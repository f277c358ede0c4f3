// Stands in for Compose ui's scoped graphics context (androidx.compose.ui.draw.ScopedGraphicsContext),
// which the served library keeps private to its file: a graphics context over the owner's that
// keeps the layers made through it, so they can be released together.
package graphics

import androidx.compose.ui.graphics.GraphicsContext
import androidx.compose.ui.graphics.layer.GraphicsLayer

class AnchorView : GraphicsContext {
    /** The owner's graphics context that layers come from. */
    @JvmField var graphicsContext: GraphicsContext? = null

    private val layers = ArrayList<GraphicsLayer>()

    override fun createGraphicsLayer(): GraphicsLayer =
        checkNotNull(graphicsContext) { "no graphics context attached" }.createGraphicsLayer().also { layers.add(it) }

    override fun releaseGraphicsLayer(layer: GraphicsLayer) {
        layers.remove(layer)
        graphicsContext?.releaseGraphicsLayer(layer)
    }

    /** Releases every layer made through this context. */
    fun reset() {
        layers.forEach { graphicsContext?.releaseGraphicsLayer(it) }
        layers.clear()
    }
}
