/*
 * Places a layout node through LayoutHelper when invoked; the constructor used sets mode, which
 * chooses between passing the size straight to place and computing a centred offset for placeAt.
 */
package app.lambdas

import layout.LayoutHelper
import layout.LayoutNode
import kotlin.math.roundToInt

/** Lambda for positioning layout children. */
class ChildPositioner : Function1<LayoutHelper, Unit> {

    /**
     * Set to 0 by the first constructor and 1 by the second; any value other than 0 centres.
     */
    val mode: Int
    val width: Int
    val bounds: LayoutNode
    val height: Int

    /** Hands [width] and [height] unchanged to [LayoutHelper.place]. */
    constructor(bounds: LayoutNode, width: Int, height: Int) {
        this.mode = 0
        this.bounds = bounds
        this.width = width
        this.height = height
    }

    /** Centres [bounds] within [width] x [height]. */
    constructor(width: Int, bounds: LayoutNode, height: Int) {
        this.mode = 1
        this.width = width
        this.bounds = bounds
        this.height = height
    }

    override fun invoke(data: LayoutHelper) {
        // Centring example: width 100 and bounds.width 35 give 65 / 2.0 = 32.5, which roundToInt
        // makes 33, while a node wider than the space gets a negative offset.
        when (mode) {
            0 -> LayoutHelper.place(data, bounds, width, height)
            else -> LayoutHelper.placeAt(
                data,
                bounds,
                ((width - bounds.width) / 2.0f).roundToInt(),
                ((height - bounds.height) / 2.0f).roundToInt(),
            )
        }
    }
}
