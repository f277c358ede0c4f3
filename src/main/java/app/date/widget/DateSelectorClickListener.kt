/*
 * Shows a date selector dialog when a view is clicked. It copies the widget's selector arguments
 * into a new map, turns dashboard mode off, and adds a starting page computed from the arguments,
 * range and operator. The dialog is then shown through the given fragment manager.
 */
package app.date.widget

import android.view.View
import androidx.fragment.app.FragmentManager
import app.datefilter.DateSelectorArgs
import app.datefilter.DateSelectorDialog
import com.salesforce.androidsdk.app.q_2
import com.salesforce.easdk.impl.bridge.runtime.runtime2.date.JSRuntimeAbstractDateRange
import com.salesforce.easdk.impl.ui.data.DateFilterOperator
import java.util.HashMap

internal class DateSelectorClickListener(
    val arguments: DateSelectorArgs,
    val dateRange: JSRuntimeAbstractDateRange?,
    val operator: DateFilterOperator,
    val fragmentManager: FragmentManager
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val initialPage = q_2.j(arguments, dateRange, operator)
        val map = HashMap<Any?, Any?>()
        // Writing into a fresh map means the two overrides below never touch the map inside the
        // original arguments.
        map.putAll(arguments.values)
        map.put("dashboardMode", false)
        map.put("initialPage", initialPage)

        val newArguments = DateSelectorArgs(map)
        val dialog = DateSelectorDialog()
        dialog.arguments = newArguments.toBundle()
        dialog.show(fragmentManager, "DateSelectorDialogFragment")
    }
}
