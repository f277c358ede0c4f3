/*
 * Builds a filter page that lists values as selectable WaveValues inside a titled row, taken from
 * dimensionItems when given and otherwise from filterItems. Tapping the row opens a
 * ListSelectorFragment dialog over the same values. The dialog calls back applySelection, which
 * syncs the flags, adds values the list lacked and redraws the list view. usesPlainList decides
 * how getSelectedValues normalises its strings and which FragmentManager shows the dialog.
 */
package globalfilter.ui

import com.salesforce.easdk.R

import android.util.ArrayMap
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import app.dashboard.filter.LabelData
import app.dashboard3.DashboardController
import app.filter.ComparisonOperator
import app.filter.FilterOption
import app.listselector.FilterSelectionListener
import app.ui.binding.ActionRowBinding
import app.widget.list.SelectionListener
import com.fasterxml.jackson.databind.node.TextNode
import com.salesforce.easdk.impl.data.SelectMode
import com.salesforce.easdk.impl.ui.data.DimensionFilterOperator
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.widgets.list.ListSelectorView

/** Filter page that lets the user pick the filter values from a list */
class ListSelectorPage(
    container: ViewPager,
    filterItem: GlobalFilterItem?,
    val dashboardController: DashboardController?,
    listSelectorViewContainer: SelectionListener,
    operator: DimensionFilterOperator?,
    matchType: ComparisonOperator?,
    val dimensionItems: ArrayList<LabelData>?,
    val filterItems: ArrayList<FilterOption>?,
    selectedValues: Set<LabelData>,
    val fragmentManager: FragmentManager?,
    val isHidden: Boolean = false,
    val isPlain: Boolean = false,
) : FilterSelectionListener, FilterItemBase(filterItem, dashboardController), View.OnClickListener {

  var labelText: String = ""
  val listView: ListSelectorView

  init {
    val layoutInflater = LayoutInflater.from(container.context)
    val binding: ActionRowBinding = ActionRowBinding.inflate(layoutInflater, container, false)
    this@ListSelectorPage.operator = operator
    this@ListSelectorPage.matchType = matchType
    view = binding.root
    val titleView = binding.titleView
    // Hidden and plain pages get no title, divider or click listener, so the dialog can't be
    // opened from them and labelText stays empty.
    if (isHidden || isPlain) {
      titleView.visibility = View.GONE
      val dividerView = binding.dividerView
      dividerView.visibility = View.GONE
    } else {
      labelText = container.context.getString(R.string.filter_panel_action_menu_title, filterItem?.label)
      titleView.text = labelText
      view.setOnClickListener(this)
    }

    if (dimensionItems != null) {
      // Selected values missing from dimensionItems are appended so they stay visible and ticked:
      // items [A, B] with selection {B, C} give A off, B on, C on.
      val leftover = selectedValues.filterNot { it in dimensionItems }
      values = dimensionItems
          .plus(leftover)
          .map { it to (it in selectedValues) }
          .map {
            val (labelData, selected) = it

            WaveValue(labelData.label, TextNode(labelData.value), "").also {
              it.isSelected = selected
            }
          }
    } else if (filterItems != null) {
      values = filterItems
          .map {
            // Matching here is by value string only, and selected values absent from filterItems
            // are not added.
            it to (it.value in selectedValues.map(LabelData::value))
          }
          .map {
            val (filterOption, selected) = it

            WaveValue(filterOption.label, TextNode(filterOption.value), "").also {
              it.isSelected = selected
            }
          }
    }

    listView = ListSelectorView(view.context, values, listSelectorViewContainer, !isHidden && !isPlain, false, null)
    listView.id = R.id.list_selector_view
    val tagView = listView.findViewById<View>(R.id.filter_panel_hierarchy_spinner_top_text)!!
    tagView.tag = this.operator?.operator?.name
    (view as ViewGroup).addView(listView)
  }

  override fun onQueryChanged(query: String) {}
  override fun getSelectedValues(): List<String> =
    listView.selectedValues.mapTo(ArrayList()) { wv ->
      if (usesPlainList()) {
        // In plain lists the text "null" is sent as an empty string.
        wv.value.asText().let { if (it == "null") "" else it }
      } else {
        wv.value.asText()
      }
    }.also { list ->
      if (usesPlainList() && list.isEmpty()) {
        // A plain list with nothing selected still yields one entry, [""].
        list.add("")
      }
    }

  /**
   * True for hidden or plain pages, and for a list built for a comparison operator from
   * filterItems with no dashboard controller but a fragment manager.
   */
  fun usesPlainList(): Boolean =
      isHidden
          || isPlain
          || (dashboardController == null
          && fragmentManager != null
          && operator == null
          && matchType != null
          && dimensionItems == null
          && filterItems != null
          )

  override fun applySelection(selectedValues: List<WaveValue>) {
    // Keys are the labels of the incoming entries that are selected; unselected ones are dropped
    // before lookup.
    val labelHash: Map<String, Boolean> = selectedValues
        .filter { it.isSelected }
        .associate { it.formattedLabel to it.isSelected }
        .toMutableMap()

    values
        .forEach {
          // Every existing value is reset by label, so a value the dialog left unticked is cleared
          // here.
          it.isSelected = it.formattedLabel in labelHash
        }

    selectedValues.forEach { wv ->
      val match = values.find { it.formattedLabel == wv.formattedLabel }
      if (match == null) {
        // Incoming labels not yet listed are added as copies, whether selected or not.
        values.add(WaveValue(wv))
      }
    }

    listView.updateValues(values)
  }

  override fun onClick(v: View) {
    if (v.id == R.id.row_wrapper) { // Shows the text search ListSelector
      val filterItem = this.filterItem ?: return
      val values = listView.allValues
      // Snapshot of each label's current tick state, handed to the dialog along with the values.
      val labelMap: ArrayMap<String, Boolean> =
          ArrayMap<String, Boolean>(values.size).apply {
            values.forEach {
              put(it.formattedLabel, it.isSelected)
            }
          }

      ListSelectorFragment().apply {
        waveValues = values
        listPage = this@ListSelectorPage
        labelText = this@ListSelectorPage.labelText
        selectMode = SelectMode.multi
        this.filterItem = filterItem
        showSearch = true
        waveLabelToSelected = labelMap
      }.also { fragment ->
        if (usesPlainList()) {
          fragmentManager?.let {
            fragment.show(it.beginTransaction(), "dialog")
          }
        } else {
          controller?.fragment?.let {
            fragment.show(it.parentFragmentManager.beginTransaction(), "dialog")
          }
        }
      }
    }
  }
}
