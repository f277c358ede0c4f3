package app.widget.image

/** What an image widget's view asks of its widget: the image sheet, a refresh, and the image at a size. */
interface ClickListener {
    fun showSheet()

    fun refresh()

    fun loadImage(maxWidth: Int, maxHeight: Int)
}
