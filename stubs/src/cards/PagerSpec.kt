// Stands in for CardView's CardViewDelegate (package-private in the served cardview library, so
// out of reach): what SharedHelper reads of a card and the shadow padding it sets on it.
package cards

import android.graphics.drawable.Drawable
import android.view.View

interface PagerSpec {
    /** The card's background drawable. */
    val background: Drawable?

    /** The card itself. */
    val cardView: View

    /** Sets the padding that keeps the card's content clear of its shadow. */
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
}
