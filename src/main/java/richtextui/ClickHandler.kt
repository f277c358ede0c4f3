package richtextui

/** Opens the link of a tapped run of rich text. */
fun interface ClickHandler {
    fun onLinkClicked(link: String)
}
