package tableview

/** Where a scrolled list rests: its first visible item and that item's offset in pixels. */
data class SnapPosition(val position: Int, val offset: Int)
