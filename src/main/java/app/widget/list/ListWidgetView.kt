/*
 * A list widget's view that inflates exactly one of three layouts, picked by its type, and exposes
 * the label, button, content and border of that layout. The other two bindings stay null, so every
 * accessor switches on type and dereferences only the matching binding. Its button opens a search
 * dialog built from a snapshot of the widget's values, label, mode and selection. Selection
 * callbacks go back to the widget through notifySelection.
 */
package app.widget.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import app.dashboard3.DashboardController
import androidx.databinding.DataBindingUtil
import app.ui.binding.ButtonsPanelBinding
import app.ui.binding.ListSelectorBinding
import app.ui.binding.WidgetRowBaseBinding as LoaderViewBinding
import app.widget.WidgetView
import com.salesforce.easdk.impl.ui.data.WaveValue

class ListWidgetView(context: Context, widget: ListWidget, val type: FlexWidgetType) :
    WidgetView(context, widget), SelectionListener {
    val threePlusRowsBinding: ListSelectorBinding?
    val twoRowsBinding: ButtonsPanelBinding?
    val oneRowBinding: LoaderViewBinding?
    val widget: ListWidget

    /** The layout type, under the name the posted row update (TaskRunnable kind 25) reads it by. */
    val flexType: FlexWidgetType
        get() = type

    /** The three-plus-rows layout, whose inline list the posted row update fills. */
    val binding: ListSelectorBinding
        get() = threePlusRowsBinding!!

    init {
        val inflater = LayoutInflater.from(context)
        var oneRow: LoaderViewBinding? = null
        var twoRows: ButtonsPanelBinding? = null
        var threePlusRows: ListSelectorBinding? = null
        when (type) {
            FlexWidgetType.FLEX_WIDGET_ONE_ROW ->
                oneRow = DataBindingUtil.inflate(inflater, 2131558722, this, true) as LoaderViewBinding
            FlexWidgetType.FLEX_WIDGET_TWO_ROWS ->
                twoRows = DataBindingUtil.inflate(inflater, 2131558724, this, true) as ButtonsPanelBinding
            FlexWidgetType.FLEX_WIDGET_THREE_PLUS_ROWS ->
                threePlusRows = DataBindingUtil.inflate(inflater, 2131558723, this, true) as ListSelectorBinding
            else -> {}
        }
        oneRowBinding = oneRow
        twoRowsBinding = twoRows
        threePlusRowsBinding = threePlusRows
        // The click listener is set only after the bindings are assigned, because getButton reads
        // them.
        getButton().setOnClickListener(this)
        this.widget = widget
        val content = getContent()
        content.paddingTop
        content.paddingLeft
        content.paddingRight
        content.paddingBottom
    }

    private fun getContent(): View {
        return when (type) {
            FlexWidgetType.FLEX_WIDGET_ONE_ROW -> oneRowBinding!!.frame
            FlexWidgetType.FLEX_WIDGET_TWO_ROWS -> twoRowsBinding!!.buttonRow
            FlexWidgetType.FLEX_WIDGET_THREE_PLUS_ROWS -> threePlusRowsBinding!!.buttonRow
            else -> throw IllegalArgumentException("mType variable of type ListWidgetType is not valid")
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun updateItems(index: Int, values: List<*>?) {
        widget.notifySelection(values as List<WaveValue>)
    }

    override fun getBorderFromBinding(): View {
        // The border is the divider in the one-row layout and the outer container in the other
        // two.
        return when (type) {
            FlexWidgetType.FLEX_WIDGET_ONE_ROW -> oneRowBinding!!.divider
            FlexWidgetType.FLEX_WIDGET_TWO_ROWS -> twoRowsBinding!!.container
            FlexWidgetType.FLEX_WIDGET_THREE_PLUS_ROWS -> threePlusRowsBinding!!.container
            else -> throw IllegalArgumentException("mType variable of type ListWidgetType is not valid")
        }
    }

    fun getButton(): TextView {
        return when (type) {
            FlexWidgetType.FLEX_WIDGET_ONE_ROW -> oneRowBinding!!.actionButton
            FlexWidgetType.FLEX_WIDGET_TWO_ROWS -> twoRowsBinding!!.actionButton
            FlexWidgetType.FLEX_WIDGET_THREE_PLUS_ROWS -> threePlusRowsBinding!!.actionButton
            else -> throw IllegalArgumentException("mType variable of type ListWidgetType is not valid")
        }
    }

    override fun getContentView(): View {
        return getContent()
    }

    fun getLabel(): TextView {
        return when (type) {
            FlexWidgetType.FLEX_WIDGET_ONE_ROW -> oneRowBinding!!.label
            FlexWidgetType.FLEX_WIDGET_TWO_ROWS -> twoRowsBinding!!.titleText
            FlexWidgetType.FLEX_WIDGET_THREE_PLUS_ROWS -> threePlusRowsBinding!!.titleText
            else -> throw IllegalArgumentException("mType variable of type ListWidgetType is not valid")
        }
    }

    fun getTcrmWidgetListFlexOneRowBinding(): LoaderViewBinding? {
        if (type == FlexWidgetType.FLEX_WIDGET_ONE_ROW) {
            return oneRowBinding
        }
        return null
    }

    override fun onValueSelected(value: WaveValue) {
        // The picked value itself is not forwarded; all values of the inline list are sent
        // instead.
        val allValues = threePlusRowsBinding!!.listSelector.allValues
        widget.notifySelection(allValues)
    }

    override fun onClick(view: View) {
        super.onClick(view)
        val widget = this.widget
        val waveValues = widget.allValues.get()
        val label = widget.columnLabel.get()
        val selectMode = widget.selectMode
        val queryLimitReached = widget.queryLimitReached
        val buttonShowsSearchText = type.buttonShowsSearchText()
        val selectedValues = widget.selectedWaveValues.get()
        // Settings are copied at click time, so later widget changes reach an open dialog only
        // through pendingValues and search results.
        val listSearchController = ListSearchController()
        listSearchController.waveValues = waveValues
        listSearchController.userActionsListener = widget
        listSearchController.title = label
        listSearchController.selectMode = selectMode
        listSearchController.queryLimitReached = queryLimitReached
        listSearchController.showSearchText = buttonShowsSearchText
        listSearchController.selectedValues = selectedValues
        // From here on the widget holds this dialog, and its result and search handling check
        // isVisible before updating it.
        widget.listSelectorFragment = listSearchController
        val dashboardHost = widget.dashboardHost
        // The dialog is shown only when the widget has a dashboard host with a page fragment,
        // through that fragment's parent FragmentManager under the tag "dialog".
        if (dashboardHost != null) {
            val dashboardController = dashboardHost as DashboardController
            val pageFragment = dashboardController.fragment
            if (pageFragment != null) {
                val parentFragmentManager = pageFragment.parentFragmentManager
                listSearchController.show(parentFragmentManager.beginTransaction(), "dialog")
            }
        }
    }
}
