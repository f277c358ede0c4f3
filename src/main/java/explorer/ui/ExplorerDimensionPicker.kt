/*
 * Runs the explorer step that picks a column to group by and offers the columns in a single-select
 * search dialog. Its lazy values form a chain built by ExplorerValueSupplier: the column map
 * yields the available columns, these are filtered against the used columns into dimensionItems,
 * and the labels of dimensionItems become valueItems. A selection in the dialog comes back through
 * onValuesSelected and is matched to an index. onItemClick then either opens a child column step
 * or applies the grouping.
 */
package explorer.ui

import android.view.View
import android.widget.TextView
import app.search.FilterSelectionListener
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStep.AvailableColumnData
import com.salesforce.easdk.impl.data.SelectMode
import com.salesforce.easdk.impl.ui.data.WaveValue

class ExplorerDimensionPicker(
    explorerFlowData: ExplorerFlowData
) : ExplorerFlowStep(explorerFlowData), FilterSelectionListener {
    val columnMap = lazy(ExplorerValueSupplier(this, 0))
    val availableColumns = lazy(ExplorerValueSupplier(this, 1))
    val usedColumns = lazy(ExplorerValueSupplier(this, 2))
    val dimensionItems = lazy(ExplorerValueSupplier(this, 3))
    val valueItems = lazy(ExplorerValueSupplier(this, 4))

    init {
        bindTitleAndItems()
        views.listContainer.run {
            visibility = View.VISIBLE
            // The search hint copies the title text bound just above, so bindTitleAndItems must
            // run first.
            findViewById<TextView>(R.id.searchHint)!!.hint = views.titleView.text.toString()
            setOnClickListener(views)
        }
    }

    override val titleResId get() = if (isExisting) R.string.explorer_new_filter else R.string.add_filter_button

    override val items get() = valueItems.value
        .let { it as List<WaveValue> }

    override fun onValuesSelected(selectedValues: MutableList<WaveValue>) {
        // Each selected value is matched by label to the first dimension with that label, and
        // labels with no match are skipped.
        selectedValues
            .filter { it.isSelected }
            .forEach { item ->
                dimensionItems.value
                    .let { it as List<AvailableColumnData> }
                    .indexOfFirst { it.mLabel == item.formattedLabel }
                    .takeIf { it >= 0 }
                    ?.let { onItemClick(it) }
            }
    }

    override fun onQueryChanged(query: String?) {/* no-op */ }

    override fun onItemClick(i: Int) {
        val dimensionData = dimensionItems.value
            .let { it as List<AvailableColumnData> }
            .getOrNull(i)
            ?: return


        // A dimension with a child list moves on to a ChildColumnStep, and any other dimension
        // applies grouping by its mName.
        if (dimensionData.hasChildDimensionList(flowData)) {
            ChildColumnStep(
                flowData,
                dimensionData,
                ""
            )
        } else {
            applyGroup(dimensionData.mName)
        }
    }

    override fun onAttached() {
        val list = items
        val title = views.titleView.text.toString()
        WaveValueFilter().apply {
            values = list
            this.title = title
            selectMode = SelectMode.single
            listener = this@ExplorerDimensionPicker
        }.show(controller.fragment.childFragmentManager, "SearchDialog")
    }
}
