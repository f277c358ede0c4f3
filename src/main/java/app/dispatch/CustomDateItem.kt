package app.dispatch

import app.action.ChartCellView

/**
 * A bound reference to a no-argument member of [receiver] ([owner], [name], [signature] name it),
 * chosen by [kind]: 11 is the chart cell's onBeginAnimation, which its chart runs when it starts
 * drawing.
 */
class CustomDateItem(
    val arity: Int,
    val receiver: Any?,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
    val kind: Int
) : () -> Unit {

    /** The only kind its callers make is 11. */
    override fun invoke() = (receiver as ChartCellView).onBeginAnimation()
}
