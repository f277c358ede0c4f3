// Stands in for Material's TabLayout.TabView, which keeps its badge placement private: a tab's view
// that keeps its badge, if it has one, placed over the anchor view the badge belongs to.
package j5

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.google.android.material.badge.BadgeDrawable
import com.google.android.material.badge.BadgeUtils

open class i_2(context: Context) : LinearLayout(context) {
    var badgeDrawable: BadgeDrawable? = null

    /** Places the badge over [anchor] again, after the anchor was laid out. */
    fun c(anchor: View) {
        val badge = badgeDrawable ?: return
        BadgeUtils.setBadgeDrawableBounds(badge, anchor, null)
    }
}
