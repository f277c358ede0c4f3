/*
 * Loads one global dimension filter's values and current selection, then fills the filter pager
 * sheet. fetchData fetches the values through GlobalFilterRuntimeHelper and labels them from the
 * dataset's XMD where one exists. On the main thread it builds a FilterPagerAdapter, opens the
 * page matching the filter's operator, and sets up an operator spinner tied to the pager. It does
 * this only if the dashboard fragment is visible and the flipper is attached.
 * DimensionFilterClickListener later reads the selection from the page shown here.
 */
package globalfilter.ui

import android.widget.ArrayAdapter
import app.chart.picker.FilterSpinnerListener
import app.dashboard.filter.LabelData
import app.dashboard3.DashboardController
import bottomsheet.BottomSheetState
import app.shared.FilterPresenterBase
import app.util.StringUtils
import com.fasterxml.jackson.databind.JsonNode
import com.salesforce.easdk.impl.bridge.runtime.runtime2.GlobalFilterRuntimeHelper
import com.salesforce.easdk.impl.data.Xmd
import com.salesforce.easdk.impl.ui.data.DimensionFilterOperator
import com.salesforce.easdk.impl.ui.data.GlobalFilterItem
import com.salesforce.easdk.impl.ui.data.MetadataBundle
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class DimensionFilterPresenter(
    @JvmField
    val filterItem: GlobalFilterItem,
    userActionsListener: DashboardController,
    bottomSheetView: BottomSheetState,
    val metadataBundle: MetadataBundle,
    isNew: Boolean
) : FilterPresenterBase() {

    val sheetController = DimensionSheetController(this, bottomSheetView, userActionsListener, isNew)

    val widgetPublisher = userActionsListener.filterState?.widget?.publisher

    override suspend fun fetchData() {

        val filterHelper = GlobalFilterRuntimeHelper.getInstance()

        // The empty second argument is passed as the search text.
        val dimensions: JsonNode = filterHelper.getDimensionValuesForFilter(filterItem.jsFilterItem, "")

        val field = filterItem.field
        // With no XMD, every label falls back to the raw value.
        val xmd : Xmd? = metadataBundle.getXmd(filterItem.dataSetId)

        val items = ArrayList<LabelData>(dimensions.size()).apply {
            for (i in 0 until dimensions.size()) {
                dimensions.path(i).path(field).asText().run {

                    // Null values are listed first
                    if (StringUtils.isNullString(this)) {
                        // Each null value is inserted at index 0. For example, values b, null, a
                        // become null, b, a. The "null" value is turned back into a real null on
                        // apply for the first two operators.
                        add(0, LabelData(label = "null", value = "null"))
                    } else {
                        add(LabelData(label = xmd?.valueLabelForField(field,
                            this) ?: this, value = this))
                    }
                }
            }
        }

        // Selected values get the same XMD labels but no special handling for null.
        val selectedValues = filterHelper.getSelectedFilterValues(filterItem.jsFilterItem).map {
            LabelData(label = xmd?.valueLabelForField(field, it) ?: it, value = it)
        }

        val operator = DimensionFilterOperator.byCode(filterItem.operator)

        withContext(Dispatchers.Main) {
            val filterPager = sheetController.sheet.binding.filterPager
            val fragment = sheetController.userActionsListener.fragment
            // If the fragment is gone or the flipper is detached, the fetched data is dropped and
            // the sheet is left unchanged.
            if ((fragment?.isVisible ?: false) && filterPager.flipper.isAttachedToWindow) {
                val flipper = filterPager.flipper
                if (flipper.context != null) {
                    flipper.displayedChild = 1
                    val pagerAdapter = FilterPagerAdapter(
                        sheetController, sheetController.userActionsListener, null,
                        sheetController.dimensionFilter.filterItem, items, null, selectedValues, false, false
                    )
                    val pager = filterPager.pager
                    // The page limit equals the page count, so every page stays created while the
                    // user swipes.
                    pager.offscreenPageLimit = pagerAdapter.count
                    pager.adapter = pagerAdapter
                    // The page index is taken from the operator's ordinal. The spinner below
                    // selects the same index, so operator order, page order and label order must
                    // line up.
                    pager.currentItem = operator.ordinal
                    val spinner = filterPager.spinner
                    val adapter = ArrayAdapter(
                        spinner.context, 2131558685, android.R.id.text1, DimensionFilterOperator.getLabels()
                    )
                    adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
                    spinner.adapter = adapter
                    // The selection is set without animation, and before the listener is attached.
                    spinner.setSelection(pager.currentItem, false)
                    spinner.onItemSelectedListener = FilterSpinnerListener(filterPager, 4)
                }
            }
        }
    }

}
