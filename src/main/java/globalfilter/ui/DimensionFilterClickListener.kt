/*
 * Handles cancel and apply for the dimension filter sheet. Action 0 cancels the filter, detaches
 * the pager adapter and removes this controller from the sheet's presenters. Any other action
 * reads the operator and selected values from the current pager page. If the operator is Contains
 * and no values are selected, it asks for confirmation in a dialog. Otherwise it sends the values
 * through the widget publisher and dismisses the sheet.
 */
package globalfilter.ui

import com.salesforce.easdk.R

import android.view.View
import androidx.appcompat.app.AlertDialog
import app.dashboard3.DialogClickListener
import com.salesforce.easdk.impl.ui.data.DimensionFilterOperator

class DimensionFilterClickListener(
    val sheetController: DimensionSheetController,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View) {

        when(action) {
            0 -> {
                sheetController.sheet.setAnimations(0, R.anim.analytics_slide_in_left, R.anim.analytics_slide_out_right)
                sheetController.dimensionFilter.cancel()
                val sheet = sheetController.sheet
                // Clearing the adapter makes any later apply click return early, because the
                // adapter is then no longer a FilterPagerAdapter.
                sheet.binding.filterPager.pager.adapter = null
                sheet.presenters.remove(sheetController)
            }
            else -> {
                // Without a FilterPagerAdapter, for example after cancel, the click is ignored.
                if (!sheetController.sheet.binding.filterPager.pager.adapter.let {
                        it is FilterPagerAdapter
                    }) {
                    return
                }

                var selectedValues =
                        (sheetController.sheet.binding.filterPager.pager.adapter
                    as FilterPagerAdapter).currentPage

                // A null current page gives a null operator, so the click returns below without
                // changes.
                val operator = selectedValues?.operator

                // A missing selection is treated as an empty list.
                val valueList = selectedValues?.selectedValueList ?: listOf<String>()

                if (operator == null) {
                    return
                }

                // Only Contains with no values asks for confirmation. Every other operator is
                // applied even when the list is empty.
                if (valueList.isNullOrEmpty() && operator == DimensionFilterOperator.Contains) {

                    val confirmationDialog = AlertDialog.Builder(v.context, R.style.Prism_Alert_Dialog)

                    confirmationDialog.setMessage(v.resources.getString(R.string.no_search_value_msg))
                    // The sheet stays open while the dialog is showing. Each button hands off to
                    // its own listener, and nothing is sent from here.
                    confirmationDialog.setPositiveButton(v.resources.getString(R.string.ok), DialogDismissListener(0))
                    confirmationDialog.setNegativeButton(v.resources.getString(2131952160), DialogClickListener(sheetController, 1))
                    val dlg = confirmationDialog.create()
                    dlg.show()
                } else {

                    val filterPresenter = sheetController.dimensionFilter
                    val filterItem = filterPresenter.filterItem

                    filterPresenter.widgetPublisher?.also { publisher ->

                        val code = operator.operator.code

                        // For the first two operator ordinals, the text "null" is sent as a real
                        // null. For example, ["a","null"] becomes ["a", null]. The other operators
                        // send the list unchanged.
                        when(operator.ordinal) {
                            0, 1 -> {
                                // The "null" entry stands for a null dimension value
                                val newList = valueList.map {
                                    if (it == "null") {
                                        null
                                    } else it
                                }

                                publisher.updateGlobalFilterForDimension(
                                    filterItem.jsFilterItem,
                                    code,
                                        newList
                                )
                            }
                            else -> {
                                publisher.updateGlobalFilterForDimension(
                                    filterItem.jsFilterItem,
                                    code,
                                    valueList
                                )
                            }
                        }
                    }

                    // The sheet is dismissed even when there is no publisher and nothing was sent.
                    filterPresenter.sheetController.sheet.dismiss()

                }
            }
        }
    }
}
