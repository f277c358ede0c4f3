package app.chart.picker

import android.view.View
import android.widget.AdapterView
import app.ui.binding.FilterSpinnerBindingBase
import com.salesforce.easdk.impl.ui.report.view.OAReportFilterDimensionFragment

/**
 * Turns a filter's operator pager to the page of the operator picked in its spinner; [kind] 0
 * serves the report's dimension filter screen, 4 a dashboard filter sheet's pager binding.
 */
class FilterSpinnerListener(private val target: Any, private val kind: Int) :
    AdapterView.OnItemSelectedListener {

    override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        when (kind) {
            0 -> (target as OAReportFilterDimensionFragment).getBinding().viewPager.currentItem =
                position
            else -> (target as FilterSpinnerBindingBase).pager.currentItem = position
        }
    }

    override fun onNothingSelected(parent: AdapterView<*>?) {
    }
}
