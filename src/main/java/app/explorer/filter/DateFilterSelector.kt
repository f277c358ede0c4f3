/*
 * Drives the date-filter page inside a ViewFlipper by inflating a chip with a title, close and
 * clear buttons, and a slot for a date selector fragment. onItemUpdated hides the list area, shows
 * the slot, and fills it with a fragment built from the date item's name, limits, operator and
 * selected range. onItemRemoved flips the ViewFlipper to this page, hides the slot and shows the
 * item's name in the chip's title. Both calls store the item in currentItem.
 */
package app.explorer.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentManager
import app.datefilter.DateSelectorArgs
import com.salesforce.androidsdk.app.q_2
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import com.salesforce.easdk.impl.ui.data.explorer.DateExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem

class DateFilterSelector(root: ViewFlipper, @JvmField val actionListener: FilterPanel, @JvmField val fragmentManager: FragmentManager) : FilterItemListener {

    @JvmField
    var currentItem: DateExplorerFilterItem? = null

    /**
     * Read before the layout is inflated into root, so it equals the index of this page in the
     * flipper; for example, a flipper with two children puts this page at index 2.
     */
    private val childCount: Int = root.childCount
    private val selectorView: View
    private val titleView: TextView
    private val listView: View

    init {
        val inflater = LayoutInflater.from(root.context)
        // With attachToRoot true the layout is appended to root as its last child, and the lookups
        // below search from the returned view.
        val container = inflater.inflate(R.layout.fragment_explorer_filter_date_container, root, true) as ViewGroup
        val chipView = container.findViewById<View>(R.id.explorer_filter_date_chip)!!
        selectorView = container.findViewById<View>(R.id.explorer_filter_selector)!!
        val closeButton = chipView.findViewById<ImageView>(R.id.explorer_filter_close_button)!!
        titleView = chipView.findViewById<TextView>(R.id.explorer_filter_date_title)!!
        val clearButton = chipView.findViewById<TextView>(R.id.explorer_filter_date_clear_button)!!
        listView = chipView.findViewById<View>(2131362472)!!
        closeButton.setOnClickListener(DateFilterClickListener(this, 0))
        clearButton.setOnClickListener(DateFilterClickListener(this, 1))
    }

    override fun onItemUpdated(item: ExplorerFilterItem, flag: Boolean) {
        val dateItem = item as DateExplorerFilterItem
        currentItem = dateItem

        listView.visibility = View.GONE
        selectorView.visibility = View.VISIBLE

        val transaction = fragmentManager.beginTransaction()
        val title = dateItem.displayName
        val fromLimit = dateItem.fromLimit
        val toLimit = dateItem.toLimit
        val datePanelOperator = DateFilterOperator.convert(dateItem.operator)
        val defaultDateRange = dateItem.getStrSelectedDateRange()
        val isNewVersion = dateItem.isNewDateVersion

        // Each required value is checked as the map is filled. A null title, operator or range
        // throws IllegalArgumentException before any fragment is committed, but the visibility
        // changes above have already taken effect.
        val args = HashMap<String, Any>()
        if (title == null) {
            throw IllegalArgumentException("Argument \"dateTitle\" is marked as non-null but was passed a null value.")
        }
        args["dateTitle"] = title
        args["absoluteFromLimit"] = fromLimit
        args["absoluteToLimit"] = toLimit
        if (datePanelOperator == null) {
            throw IllegalArgumentException("Argument \"operator\" is marked as non-null but was passed a null value.")
        }
        args["operator"] = datePanelOperator
        if (defaultDateRange == null) {
            throw IllegalArgumentException("Argument \"defaultDateRange\" is marked as non-null but was passed a null value.")
        }
        args["defaultDateRange"] = defaultDateRange
        args["widgetName"] = ""
        args["componentName"] = ""
        args["isNewDateVersion"] = isNewVersion
        args["enableNullOperators"] = true

        val fragment = q_2.n(DateSelectorArgs(args))
        transaction.replace(R.id.explorer_filter_selector, fragment, null)
        // commit schedules the replacement rather than running it at once, so the new fragment is
        // attached later on the main thread.
        transaction.commit()
    }

    override fun onItemRemoved(item: ExplorerFilterItem) {
        val dateItem = item as DateExplorerFilterItem
        currentItem = dateItem

        val flipper = actionListener.getSelector().flipper
        flipper.setInAnimation(flipper.context, R.anim.analytics_slide_in_right)
        flipper.setOutAnimation(flipper.context, R.anim.analytics_slide_out_left)
        // Jumping to childCount shows this page. The slide animations apply only to this jump and
        // are cleared right after, so later flips do not reuse them.
        flipper.displayedChild = childCount
        flipper.inAnimation = null
        flipper.outAnimation = null

        listView.visibility = View.VISIBLE
        selectorView.visibility = View.GONE
        titleView.text = dateItem.displayName
    }
}
