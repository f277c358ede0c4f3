package vector

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.dp

// Compose ui's vector path nodes and image vector builder, under the names the compiled-form icons use.

typealias MoveToCommand = PathNode.MoveTo

typealias CurveToCommand = PathNode.RelativeCurveTo

typealias HorizontalLineCommand = PathNode.HorizontalTo

typealias VerticalLineCommand = PathNode.VerticalTo

/** The path's close node, as the icons reach it. */
object CloseCommand {
    val instance: PathNode.Close get() = PathNode.Close
}

/**
 * ImageVector.Builder(name, defaultWidth, defaultHeight, viewportWidth, viewportHeight), as the
 * icons call its constructor with its defaults mask (96: tint colour and blend mode left to their
 * defaults).
 */
class ImageVectorFactory(
    name: String, defaultWidth: Float, defaultHeight: Float, viewportWidth: Float, viewportHeight: Float,
    @Suppress("UNUSED_PARAMETER") tintColor: Long, @Suppress("UNUSED_PARAMETER") tintBlendMode: Int,
    autoMirror: Boolean, @Suppress("UNUSED_PARAMETER") defaults: Int
) {
    private val builder = ImageVector.Builder(name, defaultWidth.dp, defaultHeight.dp, viewportWidth, viewportHeight, autoMirror = autoMirror)

    fun build(): ImageVector = builder.build()

    companion object {
        /** Adds a path of nodes filled with fill. */
        @Suppress("UNCHECKED_CAST")
        @JvmStatic
        fun addPath(factory: ImageVectorFactory, nodes: List<Any>, fill: Brush) {
            factory.builder.addPath(nodes as List<PathNode>, fill = fill)
        }
    }
}
