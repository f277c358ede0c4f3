/*
 * Handles the two buttons of the date filter sheet. Action 0 cancels with a slide animation. Any
 * other action reads the range and operator from the date selector fragment and sends them to the
 * widget publisher as a global date filter, then closes the sheet. The presenter's host, metadata
 * and source are cast to FragmentManager, DateSelectorArgs and DateFilterPresenter, so those types
 * must hold whenever the apply button is clicked.
 */
package globalfilter.ui

import androidx.fragment.app.FragmentManager

import com.salesforce.easdk.R

import android.view.View
import app.datefilter.DateSelectorArgs
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.DateRuntimeHelper
import com.salesforce.easdk.impl.ui.date.DateSelectorFragment

class DateFilterClickListener(
    private val presenter: FilterSheetPresenter,
    private val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            0 -> {
                // The animations are set before onCancelSelected so that they are in place when
                // the cancel runs.
                presenter.sheet.setAnimations(0, R.anim.analytics_slide_in_left, R.anim.analytics_slide_out_right)
                presenter.onCancelSelected()
            }
            else -> {
                // If no selector sits in this frame, or the presenter has no metadata, the click
                // does nothing and the sheet stays open.
                val selector =
                        (presenter.host as FragmentManager)
                    .findFragmentById(R.id.bottom_sheet_date_dimension_frame_layout_2) as DateSelectorFragment?

                if (selector != null && presenter.metadata != null) {
                    val selectorArgs =
                            presenter.metadata as DateSelectorArgs

                    // A null range falls back to the limits in the args. For example, limits 1000
                    // and 2000 give the text [[1000,2000]] before parseJsonList.
                    val dateRange = selector.range

                    val operator = selector.selection.operator

                    // Without a selected range the whole allowed span is used
                    val valueJsonArray =
                            if (dateRange == null) {
                                "[[${selectorArgs.absoluteFromLimit},${selectorArgs.absoluteToLimit}]]"
                            } else {
                                // A null isNewDateVersion is treated as false.
                                DateRuntimeHelper.buildDateRangeArray(dateRange.jsValue,
                                    selectorArgs.isNewDateVersion ?: false)
                            }.parseJsonList()

                    val dateFilter = presenter.source as DateFilterPresenter

                    // When the publisher is null no filter is sent, but the sheet is still
                    // dismissed below.
                    dateFilter.widgetPublisher?.updateGlobalFilterForDateDimension(
                            dateFilter.filterItem.jsFilterItem, operator.code, valueJsonArray)

                    dateFilter.dateSheet.sheet.dismiss()
                }
            }
        }
    }
}
