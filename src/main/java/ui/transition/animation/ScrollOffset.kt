package ui.transition.animation

/** A page container's scroll position, taken when a page transition starts. */
class ScrollOffset {
    @JvmField
    var scrollX = 0

    @JvmField
    var scrollY = 0
}
