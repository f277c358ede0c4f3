package measuring

import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.node.invalidateMeasurement

/** Invalidation of one Compose modifier node, in the static form the lambdas call. */
object MeasureInvalidator {
    /** Asks the node to be measured again. */
    @JvmStatic
    fun invalidateMeasure(node: LayoutModifierNode) = node.invalidateMeasurement()
}
