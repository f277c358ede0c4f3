package app.resources

import app.widget.image.ClickListener

/**
 * The host of an image view that has no image widget behind it ([kind] 13: a repeater's image
 * card, whose adapter loads the image into the view and sets its click handler): it has no sheet
 * to show, nothing to refresh and no image of its own to load.
 */
class ColorResources(val kind: Int) : ClickListener {

    override fun showSheet() {}

    override fun refresh() {}

    override fun loadImage(maxWidth: Int, maxHeight: Int) {}
}
