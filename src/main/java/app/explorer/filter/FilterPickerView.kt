/*
 * Builds the dimension filter picker page inside a panel ViewFlipper and keeps it in step with one
 * DimensionExplorerFilterItem. Construction inflates the layout into root, wires the header
 * controls, and notes the root child index that onItemRemoved later slides the panel to.
 * onItemUpdated refreshes the list and the selected set from the item, then picks the inner
 * flipper page from its operator. onValueSelected then adds or removes values as the list selector
 * reports them. The click and spinner listeners created in init are handed this view itself.
 */
package app.explorer.filter

import com.salesforce.easdk.R

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.Spinner
import android.widget.TextView
import android.widget.ViewFlipper
import app.datefilter.DispatchLambda
import app.widget.list.SelectionListener
import com.salesforce.easdk.impl.ui.data.DimensionFilterOperator
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.data.explorer.DimensionExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView
import explorer.ui.ExplorerMapper
import java.util.LinkedHashSet

class FilterPickerView(root: ViewFlipper, @JvmField val actionListener: FilterPanel) : FilterItemListener, SelectionListener, ListFilterView {
    @JvmField
    var filterItem: DimensionExplorerFilterItem? = null
    /**
     * Read before the inflate below, which appends the layout as root's last child, so this is
     * that child's index; a root with 2 children gives 2.
     */
    val contentIndex = root.childCount
    val context = root.context
    /**
     * Built with this view as its selection listener and placed into list_container during init.
     */
    private val listSelector = ListSelectorView(context, emptyList(), this, true, false, null)
    private val container = LayoutInflater.from(context).inflate(R.layout.filter_picker, root, true) as ViewGroup
    val titleView: TextView
    val operatorSpinner: Spinner
    @JvmField
    val flipper: ViewFlipper
    @JvmField
    val searchEdit: EditText
    /**
     * Created on first use, in onItemRemoved or hideKeyboard.
     */
    @JvmField
    val searchBinding = lazy(DispatchLambda(this, 11))
    /**
     * Keeps the order values were added and ignores repeats.
     */
    @JvmField
    val selectedValues = LinkedHashSet<WaveValue>()
    @JvmField
    var operator = DimensionFilterOperator.Equals

    init {
        // Every control, including the list container and flipper, is found under the header view;
        // a missing id throws at construction.
        val header = container.findViewById<View>(R.id.filter_header)!!
        titleView = header.findViewById<TextView>(R.id.title)!!
        val backIcon = header.findViewById<ImageView>(R.id.back_btn)!!
        val doneText = header.findViewById<TextView>(R.id.done)!!
        operatorSpinner = header.findViewById<Spinner>(R.id.operator_selector)!!
        val listContainer = header.findViewById<ViewGroup>(R.id.list_container)!!
        flipper = header.findViewById<ViewFlipper>(R.id.filter_flipper)!!
        searchEdit = header.findViewById<EditText>(R.id.search_field)!!
        listContainer.addView(this.listSelector)
        // Starts on page 1, the same page onItemUpdated uses for operators other than Contains,
        // IsNull and IsNotNull.
        flipper.displayedChild = 1
        // onItemRemoved selects the spinner position by operator ordinal, so the positions here
        // are matched to ordinals.
        val spinnerAdapter = ArrayAdapter(context, R.layout.spinner_item, android.R.id.text1, DimensionFilterOperator.labels)
        spinnerAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        operatorSpinner.adapter = spinnerAdapter
        operatorSpinner.onItemSelectedListener = DimensionOperatorSelectedListener(this)
        // The second argument tells the shared listener class which button was hit: 0 for back, 1
        // for done.
        backIcon.setOnClickListener(DimensionFilterClickListener(this, 0))
        doneText.setOnClickListener(DimensionFilterClickListener(this, 1))
    }

    override fun getItems(): List<WaveValue> {
        val filterItem1 = this.filterItem
        // Empty until an item has been set.
        return filterItem1?.availableSelections ?: emptyList()
    }

    override fun getListSelector(): ListSelectorView {
        return this.listSelector
    }

    override fun getContainer(): ViewGroup {
        return this.container
    }

    override fun updateItems(i: Int, list: List<*>?) {
    }

    /**
     * The cast throws ClassCastException for any item that is not a dimension filter.
     */
    override fun onItemUpdated(explorerFilterItem: ExplorerFilterItem, z: Boolean) {
        val dimensionExplorerFilterItem = explorerFilterItem as DimensionExplorerFilterItem
        this.filterItem = dimensionExplorerFilterItem
        this.listSelector.updateValues(dimensionExplorerFilterItem.availableSelections)
        this.selectedValues.clear()
        // Replaces the selection with the item's values passed through three ExplorerMapper steps:
        // map, keep those the second accepts, and cast the result to WaveValue.
        this.selectedValues.addAll(dimensionExplorerFilterItem.values.asSequence().map(ExplorerMapper(11)).filter { ExplorerMapper(12)(it) as Boolean }.map { ExplorerMapper(13)(it) as WaveValue }.toList())
        val convert = DimensionFilterOperator.convert(dimensionExplorerFilterItem.operator)
        // For example, Contains shows page 2, IsNull or IsNotNull shows page 3, and Equals falls
        // to page 1.
        this.flipper.displayedChild = when (convert) {
            DimensionFilterOperator.Contains -> 2
            DimensionFilterOperator.IsNull, DimensionFilterOperator.IsNotNull -> 3
            else -> 1
        }
    }

    /**
     * Loads the item into the title, search hint and operator spinner, resets to page 0, then
     * brings this page into view.
     */
    override fun onItemRemoved(explorerFilterItem: ExplorerFilterItem) {
        val dimensionExplorerFilterItem = explorerFilterItem as DimensionExplorerFilterItem
        this.filterItem = dimensionExplorerFilterItem
        this.titleView.text = dimensionExplorerFilterItem.displayName
        val it = this.searchBinding.value as SearchViewBinder
        it.searchView.setQueryHint(this.context.getString(R.string.search_values_placeholder, dimensionExplorerFilterItem.displayName))
        val operator = DimensionFilterOperator.convert(dimensionExplorerFilterItem.operator)
        this.operatorSpinner.setSelection(operator.ordinal)
        this.flipper.displayedChild = 0
        // Slide the panel to this view, then clear the animations again
        val panelFlipper = actionListener.getSelector().flipper
        // The animations are set only for this one switch and cleared right after, so later
        // flipper changes are not animated.
        panelFlipper.setInAnimation(panelFlipper.context, R.anim.filter_panel_in)
        panelFlipper.setOutAnimation(panelFlipper.context, R.anim.filter_panel_out)
        panelFlipper.displayedChild = this.contentIndex
        panelFlipper.inAnimation = null
        panelFlipper.outAnimation = null
        // Also clears the search field, but only if something inside the page has focus.
        hideKeyboard()
    }

    fun hideKeyboard() {
        // With nothing focused, this returns before the search query is cleared.
        val currentFocus1 = this.container.focusedChild ?: return
        ((container.context.getSystemService("input_method") as? InputMethodManager))?.hideSoftInputFromWindow(currentFocus1.windowToken, 0)
        (this.searchBinding.value as SearchViewBinder).searchView.clearFocus()
        (this.searchBinding.value as SearchViewBinder).searchView.setQuery("", false)
    }

    override fun getItemData(): ExplorerFilterItem? {
        return this.filterItem
    }

    override fun getRemoteSearchListener(): SearchListener? {
        // Null when no item is set or the item has no delegate.
        return this.filterItem?.delegate?.remoteSearchListener
    }

    override fun onValueSelected(waveValue: WaveValue) {
        // Follows the value's own isSelected flag; adding a value already in the set changes
        // nothing.
        if (waveValue.isSelected) {
            this.selectedValues.add(waveValue)
        } else {
            this.selectedValues.remove(waveValue)
        }
    }
}
