package app.datefilter

/** The date selector that a tab asks to leave full-screen mode. */
interface DateFullScreenListener {
    fun onFullScreenClose()
}
