package app.format

/** Number formatting as the slider labels call it: app.util3's formatDecimal. */
object NumberFormatting {
    @JvmStatic
    fun formatDecimals(value: Float, digits: Int): String = app.util3.formatDecimal(value, digits)
}
