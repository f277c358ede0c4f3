package globalfilter.ui

/**
 * A part of the global filter sheet that lets go of the sheet: the filter views listening to the
 * sheet are dismissed, the sheet's presenters are released (by default, by dismissing them).
 */
interface Releasable2 {
    fun dismiss() {}

    fun release() = dismiss()
}
