/*
 * Keeps the explorer's filter panel in step with the current query and sends the user's filter
 * edits back to the explorer. A lens-presenter event makes it read the filters from the step
 * adapter, rebuild the list rows and refill the selector list, then cache the result in
 * filterData. showFilterSelector records whether an existing filter is being edited and opens a
 * type-specific selector. applyFilterItem and removeFilterItem then call explorer methods by name,
 * using the source-filter variants for CF2 queries.
 */
package app.explorer.filter

import android.support.v4.media.session.a_2
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import android.widget.ViewFlipper
import androidx.fragment.app.FragmentManager
import app.bridge2.AppUtils
import app.collection.ui.CollectionUtils
import app.datefilter.DeferredActionLambda
import app.events2.FilterAppliedEvent
import app.events2.FilterRefreshEvent
import app.events2.LensPresenterHolder
import app.util.ComparatorHelper
import com.salesforce.easdk.impl.bridge.runtime.runtime2.CF1StepAdapter
import com.salesforce.easdk.impl.bridge.runtime.runtime2.CF2StepAdapter
import com.salesforce.easdk.impl.bridge.runtime.runtime2.message.FilterOperator
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.data.explorer.AggregateExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.DateExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.DimensionExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.ExplorerFilterItem
import com.salesforce.easdk.impl.ui.data.explorer.MeasureExplorerFilterItem
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import sdk.bootstrap.AnalyticsSdk

class FilterPanel(root: ViewFlipper, private val fragmentManager: FragmentManager) {
    private val eventBus = AnalyticsSdk.getAnalytics()
    /**
     * Set by showFilterSelector; when true, applyFilterItem edits the filter at the item's
     * position instead of adding one, and dismissSearch returns to the selector.
     */
    private var editing = false
    /**
     * Null until the first LensPresenterHolder event; while null, apply, remove and openSelector
     * skip the explorer call.
     */
    private var filterData: ExplorerFilterBuilder? = null
    private val selector = lazy { FlipperController(root) }
    private val listPresenter = lazy { RecyclerSetup(root, this) }
    private val panelPresenter = lazy { FilterSelectorView(root, this) }
    private val dimensionSelector = lazy { FilterPickerView(root, this) }
    private val measureSelector = lazy { MeasureFilterView(root, this) }
    private val dateSelector = lazy { DateFilterSelector(root, this, fragmentManager) }

    init {
        // Stays registered until a FilterRefreshEvent arrives; both handlers run on the main
        // thread.
        eventBus.register(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: LensPresenterHolder) {
        // The builder from the first event is reused, so once filterData is set a later message's
        // lens presenter is not read.
        val data = filterData ?: ExplorerFilterBuilder(message.lensPresenter)
        val lens = data.lensPresenter
        when (val adapter = lens.getRuntimeStepAdapter()) {
            is CF1StepAdapter -> {
                val query = adapter.getQuery()
                // Table widgets show no active aggregations; otherwise each query measure becomes
                // an aggregate item, sorted with ComparatorHelper.
                data.selectedFilters = if (lens.explorerController.currentWidget().widgetType.isTable()) {
                    emptyList()
                } else {
                    AppUtils.toList(query.queryMeasures)
                            .map { node -> AggregateExplorerFilterItem(node, data.getContainer()) }
                            .sortedWith(ComparatorHelper())
                }

                val pendingFilters = AppUtils.toList(query.filters)
                        .map { data.createFilterItem(it) }

                // Aggregate filters follow the plain filters, so with two plain filters and one
                // aggregate filter the aggregate gets position 2. The parseArgs parts are passed
                // in the order first, third, then second through asListOrEmpty.
                data.pendingFilters = pendingFilters.plus(AppUtils.toList(query.aggregateFilters).map { filter ->
                    val parsed = parseArgs(filter)
                    AggregateExplorerFilterItem(parsed.first, data.getContainer(), parsed.third, CollectionUtils.asListOrEmpty(parsed.second))
                })

            }
            is CF2StepAdapter -> {
                val query = adapter.getQuery()
                // Each source filter is packed into a list of column name, values and operator so
                // createFilterItem builds it; selectedFilters is left unchanged here.
                data.pendingFilters = query.sourceFilters.map { sourceFilter ->
                    data.createFilterItem(sourceFilter.let { listOf(it.columnName, it.values, it.operator) })
                }
            }
        }

        val listPresenter = listPresenter.value
        val bodyList = listPresenter.adapter.items
        bodyList.clear()
        bodyList.add(listPresenter.adapter.header)
        bodyList.addAll(data.pendingFilters.mapIndexed { index, filterItem ->
            filterItem.position = index
            BodyItem(filterItem)
        })
        listPresenter.adapter.notifyDataSetChanged()

        with(panelPresenter.value) {
            val listSelectorData = mutableListOf<WaveValue>().apply {
                // Entries are active aggregations, then one entry built from an empty string only
                // if any exist, then dimensions; 2 aggregations and 3 dimensions give 6 entries,
                // none and 3 give 3.
                val activeAggregations = data.selectedFilters.asSequence().map { WaveValue(it) }.toMutableList()
                addAll(activeAggregations)
                if (activeAggregations.isNotEmpty()) {
                    add(WaveValue(""))
                }

                addAll(data.dimensions.map(::WaveValue))
            }
            items = listSelectorData
            listSelector.update(listSelectorData)
        }
        filterData = data
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(message: FilterRefreshEvent) {
        eventBus.unregister(this)
    }

    fun getSelector() = selector.value

    /** The panel's list view: the header row's click flips to it (ClickDispatcher kind 11). */
    val actionListener: FilterSelectorView get() = panelPresenter.value

    fun dismissSearch() {
        // Otherwise the panel flipper is switched, focus leaves the search field, and
        // accessibility focus plus a selected event go to the search button.
        if (editing) {
            getSelector().showChild(0)
        } else {
            with(panelPresenter.value) {
                flipper.value.showChild(childCount)
                searchView.value.searchView.clearFocus()
                searchButton.value.run {
                    performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null)
                    sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_SELECTED)
                }
            }
        }
    }

    fun applyFilterItem(item: ExplorerFilterItem) {
        val operator = item.operator
        if (item is DimensionExplorerFilterItem &&
                operator != FilterOperator.IS_NULL &&
                operator != FilterOperator.IS_NOT_NULL &&
                item.values.isEmpty()) {
            // Delete the item instead of applying an invalid filter
            removeFilterItem(item)

        } else {
            if (editing) {
                filterData?.getContainer()?.run {
                    // CF2 queries use the source-filter methods; every path sends the item's
                    // compact-form JSON, and edits also send the stored position.
                    if (runtimeStepAdapter.isCF2Query) {
                        explorer.callMethod("editSourceFilter",
                                item.position, item.toCompactFormFilterJson())
                    } else {
                        explorer.callMethod("editFilter",
                                item.position, item.toCompactFormFilterJson())
                    }
                }
            } else {
                filterData?.getContainer()?.run {
                    if (runtimeStepAdapter.isCF2Query) {
                        explorer.callMethod("addSourceFilter",
                                item.toCompactFormFilterJson())
                    } else {
                        // The trailing flag tells addFilter whether the item is an aggregate
                        // filter.
                        explorer.callMethod("addFilter",
                                item.toCompactFormFilterJson(),
                                item is AggregateExplorerFilterItem)
                    }
                }
            }
        }

        // Reached on every branch, including removal and a null filterData, so the event is posted
        // and the selector returns to its first child anyway.
        eventBus.post(FilterAppliedEvent())
        getSelector().showChild(0)
    }

    fun removeFilterItem(item: ExplorerFilterItem) {
        filterData?.getContainer()?.run {
            if (runtimeStepAdapter.isCF2Query) {
                explorer.callMethod("removeSourceFilter", item.position)
            } else {
                explorer.callMethod("removeFilter", item.position)
            }
        }
    }

    fun showFilterSelector(item: ExplorerFilterItem, isEditing: Boolean) {
        editing = isEditing
        when (item) {
            is DateExplorerFilterItem -> openSelector(dateSelector.value, item, isEditing)
            is DimensionExplorerFilterItem -> {
                // Clears any earlier search term, which FilterQueryUpdate sends with the dimension
                // values query.
                item.searchTerm = ""
                openSelector(dimensionSelector.value, item, isEditing)
            }
            is MeasureExplorerFilterItem -> openSelector(measureSelector.value, item, isEditing)
            else -> a_2.x(this, "showSelector", "Unknown filter type", null)
        }
    }

    fun openSelector(listener: FilterItemListener, filter: ExplorerFilterItem, editing: Boolean) {
        // Both callbacks get the same listener, filter and editing flag; they receive the flag
        // passed here, not the field.
        filterData?.getContainer()?.run {
            launchFilterChange(
                    filter,
                    DeferredActionLambda(listener, filter, editing),
                    FilterItemUpdater(listener, filter, editing)
            )
        }
    }
}
