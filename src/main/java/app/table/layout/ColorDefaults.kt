package app.table.layout

/** Table colours used where the widget's parameters set none. */
object ColorDefaults {
    const val DEFAULT_FONT_COLOR = 0xFF333333.toInt()
    const val DEFAULT_CELL_BACKGROUND_COLOR = 0xFFFFFFFF.toInt()
    const val DEFAULT_HEADER_BACKGROUND_COLOR = 0xFFF3F3F3.toInt()
    const val DEFAULT_MAJOR_BORDER_COLOR = 0xFFC9C9C9.toInt()
    const val DEFAULT_MINOR_BORDER_COLOR = 0xFFE5E5E5.toInt()
    /** Text of a value that opens record actions. */
    const val ACTION_FONT_COLOR = 0xFF0070D2.toInt()
}
