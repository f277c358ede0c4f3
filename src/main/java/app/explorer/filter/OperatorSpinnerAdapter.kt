package app.explorer.filter

import com.salesforce.easdk.R

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.SpinnerAdapter

/**
 * An adapter for the operator spinner that adds extra vertical padding to the dropdown items.
 *
 * @param context Context of the spinner.
 * @param resource Layout for the spinner's closed state.
 * @param objects Objects for the dropdown list.
 */
class OperatorSpinnerAdapter(
    context: Context,
    resource: Int,
    objects: List<String>
) : ArrayAdapter<String>(
    context,
    resource,
    objects
), SpinnerAdapter {
    /**
     * Pads only newly inflated dropdown rows.
     */
    override fun getDropDownView(
        position: Int,
        convertView: View?,
        parent: ViewGroup
    ): View {
        val ddv = super.getDropDownView(
            position,
            convertView,
            parent
        )

        // ArrayAdapter reuses convertView when one is given, so that row already has the extra
        // padding. Adding it again would grow the row on every reuse.
        if (convertView == null) {
            // Set some more top and bottom padding for the drop down list
            val addPadding = this.context.resources.getDimensionPixelSize(R.dimen.oa_small_padding)
            ddv.setPadding(
                ddv.paddingLeft,
                ddv.paddingTop + addPadding,
                ddv.paddingRight,
                ddv.paddingBottom + addPadding
            )
        }

        return ddv
    }
}
