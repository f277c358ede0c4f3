package com.salesforce.easdk.impl.data

/**
 * How a widget's image fills its tile, named as the dashboard JSON names it: at its own size,
 * scaled to the tile's width or height, or repeated as tiles.
 */
enum class Fit {
    original,
    fitwidth,
    fitheight,
    tile;

    companion object {
        /** The fit named [value] (case ignored); a missing or unknown name keeps the original size. */
        @JvmStatic
        fun safeValueOf(value: String?): Fit =
            values().firstOrNull { it.name.equals(value, ignoreCase = true) } ?: original
    }
}
