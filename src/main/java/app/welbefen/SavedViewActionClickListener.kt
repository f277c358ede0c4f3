/*
 * Handles the action rows of ManageSavedViewFragment: action 0 deletes the saved view, any other
 * value saves the sheet's current label and checkbox state, and the sheet is dismissed after
 * either.
 */
package app.welbefen

import android.view.View
import app.R

internal class SavedViewActionClickListener(
    private val fragment: ManageSavedViewFragment,
    private val savedViewId: String,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                fragment.viewModel.deleteSavedView(savedViewId)
                fragment.dismiss()
            }

            else -> {
                val isDefault = fragment.binding.checkBox.isChecked

                // An empty field is replaced by a default label string before saving.
                val labelText = fragment.binding.inputField.text.toString().ifEmpty {
                    fragment.getString(R.string.date_filter_input_field_default)
                }
                fragment.viewModel.updateSavedView(
                    savedViewId,
                    labelText,
                    isDefault,
                    "",
                    ""
                )

                fragment.dismiss()
            }
        }
    }
}
