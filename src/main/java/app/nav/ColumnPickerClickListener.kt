/*
 * Click handler that navigates from the record column picker fragment's navigation controller to
 * the id picker, passing the stored object and field names and a null third argument.
 */
package app.nav

import android.view.View
import androidx.navigation.fragment.findNavController
import com.salesforce.easdk.impl.ui.recordaction.RecordColumnPickerFragment

internal class ColumnPickerClickListener(val fragment: RecordColumnPickerFragment, val objectName: String, val fieldName: String) : View.OnClickListener {
    override fun onClick(view: View) {
        val actionToIdPicker = ActionToIdPickerDirections(objectName, fieldName, null)
        fragment.findNavController().navigate(actionToIdPicker)
    }
}
