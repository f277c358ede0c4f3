package app.units

/**
 * Compose's screen density in the form the merged scopes take it: dp, sp and sizes as their raw
 * or packed values (a TextUnit or Size as its packed Long, a Dp as its Float).
 */
interface DensityConverter {
    /** Pixels per dp. */
    val density: Float

    /** Scale of the user's font size over the default. */
    val fontScale: Float

    /** A dp value in pixels. */
    fun toPx(v: Float): Float

    /** A pixel value in dp. */
    fun toDp(v: Float): Float

    /** A packed text unit (sp or em) in pixels. */
    fun toPx(v: Long): Float

    /** A packed text unit in dp. */
    fun toDp(v: Long): Float

    /** A whole pixel count in dp. */
    fun toDp(v: Int): Float

    /** A dp value as a packed sp text unit. */
    fun toSp(v: Float): Long

    /** A pixel value as a packed sp text unit. */
    fun toTextUnit(v: Float): Long

    /** A packed dp size as a packed pixel size. */
    fun toSize(v: Long): Long

    /** A dp value in whole pixels. */
    fun roundToPx(v: Float): Int
}
