package sheet

/** Where a popup sheet opens relative to the view it is anchored to. */
enum class SheetPosition { TOP, BOTTOM }
