package app.explorer.filter

import android.widget.ViewFlipper

class FlipperController(root: ViewFlipper) {

    public val flipper: ViewFlipper = root

    /**
     * Animations are set only for this switch and then cleared, so other displayedChild changes
     * stay unanimated.
     */
    fun showChild(index: Int) {
        flipper.setInAnimation(flipper.context, 2130772022)
        flipper.setOutAnimation(flipper.context, 2130772025)

        flipper.displayedChild = index

        flipper.inAnimation = null
        flipper.outAnimation = null
    }
}
