package app.explorer.filter

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import app.datefilter.ClickDispatcher
import app.widget.list.SelectionListener
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView

/**
 * List panel added to the flipper. Picking a value opens the selector for that value's filter
 * item.
 */
class FilterSelectorView(root: ViewFlipper, val actionListener: FilterPanel) : SelectionListener, ListFilterView {

    /**
     * Read before inflating, so it equals the index the inflated layout takes as the flipper's
     * next child.
     */
    val childCount: Int = root.childCount

    val lazyRoot = lazy(ViewModelFactory(root, 0))
    private val titleView = lazy(ItemViewLookup(this, 0))
    @Suppress("UNCHECKED_CAST")
    val searchButton = lazy(ItemViewLookup(this, 1)) as Lazy<android.view.View>
    private val listContainer = lazy(ItemViewLookup(this, 2))
    @Suppress("UNCHECKED_CAST")
    val searchView = lazy(ItemViewLookup(this, 3)) as Lazy<SearchViewBinder>

    private val listSelector: ListSelectorView
    @get:JvmName("getContainerValue")
    val container: ViewGroup
    @get:JvmName("getItemsValue")
    var items: List<Any> = emptyList()

    init {
        val context = root.context
        // Created before the layout so it can be added to the list container below.
        listSelector = ListSelectorView(context, emptyList(), this, false, true, null)

        val inflater = LayoutInflater.from(context)
        // With attachToRoot true, inflate returns root itself, so container is the flipper and not
        // just the new layout.
        container = inflater.inflate(R.layout.list_filter_layout, root, true) as ViewGroup

        (titleView.value as TextView).text = context.getString(R.string.expilcit_title_panel)
        (listContainer.value as ViewGroup).addView(listSelector)

        val searchViewWrapper = searchView.value as SearchViewBinder
        val searchHint = context.getString(R.string.searchview_hint)
        searchViewWrapper.searchView.queryHint = searchHint
        (searchButton.value as ImageView).contentDescription = context.getString(R.string.toggle_search_field)
        (searchButton.value as ImageView).setOnClickListener(ClickDispatcher(this, 9))
    }

    override fun getItems(): List<Any> {
        return items
    }

    override fun getListSelector(): ListSelectorView {
        return listSelector
    }

    override fun getContainer(): ViewGroup {
        return container
    }

    /**
     * Position indexes selectedValues. An out-of-range position or a value without filter data
     * does nothing.
     */
    override fun updateItems(position: Int, selectedValues: List<*>?) {
        val item = selectedValues?.getOrNull(position) as WaveValue?
        if (item != null) {
            val filterItem = item.getFilterItemData()
            if (filterItem != null) {
                actionListener.showFilterSelector(filterItem, false)
            }
        }
    }

    /**
     * This panel has no item of its own and no remote search, so these callbacks are empty or
     * null.
     */
    override fun onValueSelected(waveValue: WaveValue) {
        // intentionally empty
    }

    override fun getItemData(): ExplorerFilterItem? {
        return null
    }

    override fun getRemoteSearchListener(): SearchListener? {
        return null
    }
}
