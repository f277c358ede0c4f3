/*
 * Receives loaded row values for a record id picker: failure shows a toast, with the raw message
 * only when the SDK is debuggable, then dismisses the parent picker; success reveals the picker.
 */
package app.nav

import android.view.View
import util.ToastUtils
import com.salesforce.easdk.impl.data.recordaction.RowValuesListener
import com.salesforce.easdk.impl.ui.recordaction.RecordIdPickerFragment
import sdk.bootstrap.AnalyticsSdk

internal class RowValuesCallback(val fragment: RecordIdPickerFragment) : RowValuesListener {

    override fun fail(message: String) {
        fragment.run {
            context?.let {
                val text = if (AnalyticsSdk.isDebuggable) message else it.getString(2131951944)
                ToastUtils.show(1, it, text)
            }
        }
        fragment.dismissParentPicker()
    }

    override fun success(rowValues: List<Map<String, Any>>, displayValues: List<Map<String, Any>>) {
        fragment.run {
            // A result that arrives after the fragment has lost its view is ignored.
            view ?: return
            (getBinding().progress).visibility = 8
            (getBinding().picker).visibility = View.VISIBLE
            val size = displayValues.size
            // Zero or one rows skip the list: the only row, or an empty map when there is none,
            // goes straight to handleRecordActions.
            if (size == 0 || size == 1) {
                RecordIdPickerFragment.handleRecordActions(fragment, rowValues.firstOrNull() ?: emptyMap())
            } else {
                (getBinding().recyclerView).setAdapter(SelectionListAdapter(displayValues, CompositeLambda(0, fragment, rowValues)))
            }
        }
    }
}
