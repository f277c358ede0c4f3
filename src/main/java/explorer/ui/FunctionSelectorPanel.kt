/*
 * Builds one page of a ViewFlipper-based selector. Init inflates a layout, puts an empty
 * ListSelectorView in it, appends the page to the flipper and shows it. Selections from that view
 * reach updateItems and go on as an index to the parent step's onItemClick. The close button acts
 * on the panel held by parentStep.views: it goes back one page and clears that panel's selector.
 * reset returns to the first page; both paths slide back with left/right animations.
 */
package explorer.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat
import app.widget.list.SelectionListener
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView
import sdk.bootstrap.AnalyticsSdk
import java.util.Collections
import com.salesforce.easdk.R

class FunctionSelectorPanel(val flipper: ViewFlipper, private val parentStep: ExplorerFlowStep) : SelectionListener,
	View.OnClickListener {
	val selectorView: ListSelectorView

	val titleView: TextView

	val listContainer: ViewGroup

	init {
		val context = flipper.context
		val root = LayoutInflater.from(context).inflate(2131558604, flipper, false)
		selectorView = ListSelectorView(context, Collections.emptyList<WaveValue>(), this, false, true, null)
		titleView = root.findViewById<TextView>(2131362746)!!
		listContainer = root.findViewById<ViewGroup>(2131362076)!!
		// The list container starts hidden; a click on it calls the parent step's onAttached.
		listContainer.visibility = View.GONE
		val close = root.findViewById<ImageView>(2131361922)!!
		close.contentDescription = AnalyticsSdk.context2.getString(2131952320)
		close.setOnClickListener(this)
		(root.findViewById<ViewGroup>(2131362296)!!).addView(selectorView)

		// The child count before adding is the new page's index: with two pages the new one lands
		// at index 2 and is shown.
		val oldIndex = flipper.childCount
		flipper.addView(root)
		flipper.displayedChild = oldIndex

		// Move accessibility focus to the close button of the new page
		root.findViewById<View>(2131361922)!!.run {
			performAccessibilityAction(AccessibilityNodeInfoCompat.ACTION_ACCESSIBILITY_FOCUS, null)
				.also { _ -> sendAccessibilityEvent(4) }
		}
	}

	fun reset() {
		flipper.run {
			val context = flipper.context
			setInAnimation(context, R.anim.analytics_slide_in_left)
			setOutAnimation(context, R.anim.analytics_slide_out_right)
			val oldIndex = flipper.displayedChild
			flipper.displayedChild = 0
			// Removes oldIndex views from index 1 on: showing page 3 removes pages 1 to 3 and
			// keeps page 0.
			if (oldIndex > 0)
				flipper.removeViews(1, oldIndex)
		}
	}

	override fun updateItems(itemCount: Int, value: List<*>?) {
		// The first argument is passed on as the clicked row index.
		parentStep.onItemClick(itemCount)
	}

	override fun onValueSelected(value: WaveValue?) {}


	override fun onClick(v: View) {
		when {
			v.id == 2131361922 -> {
				val panel = parentStep.views
				val flipper = panel.flipper
				val context = flipper.context
				flipper.setInAnimation(context, R.anim.analytics_slide_in_left)
				flipper.setOutAnimation(context, R.anim.analytics_slide_out_right)
				val oldIndex = flipper.displayedChild
				// On page 0 the close does nothing, so the root page is never removed; the
				// previous page is shown before the current one is taken out.
				if (oldIndex > 0) {
					flipper.displayedChild = oldIndex - 1
					flipper.removeViewAt(oldIndex)
					panel.selectorView.updateValues(Collections.emptyList<WaveValue>())
				}
			}

			v.id == 2131362076 -> parentStep.onAttached()
		}
	}
}
