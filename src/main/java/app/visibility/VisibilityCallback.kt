package app.visibility

/** Told when a tracked item shows on screen, with its visibility (0 is View.VISIBLE). */
fun interface VisibilityCallback {
    fun onVisibilityChanged(visibility: Int)
}
