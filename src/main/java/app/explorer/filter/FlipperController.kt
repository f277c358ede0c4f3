/*
 * Switches the filter panel's ViewFlipper to a given page with a slide-from-left animation, then
 * clears both animations so later switches are not animated by them.
 */
package app.explorer.filter

import android.widget.ViewFlipper
import com.salesforce.easdk.R

class FlipperController(root: ViewFlipper) {

    public val flipper: ViewFlipper = root

    fun showChild(index: Int) {
        flipper.setInAnimation(flipper.context, R.anim.analytics_slide_in_left)
        flipper.setOutAnimation(flipper.context, R.anim.analytics_slide_out_right)

        flipper.displayedChild = index

        flipper.inAnimation = null
        flipper.outAnimation = null
    }
}
