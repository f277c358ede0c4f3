/*
 * Bottom sheet for editing one saved view: it takes the view's id from the "ID" argument, finds
 * that entry in the shared welbeFen list, fills the label field and checkbox from it and wires two
 * action rows to SavedViewActionClickListener. The close icon only dismisses. viewModel comes from
 * the parent fragment, so the sheet must be added to a fragment's child manager.
 */
package app.welbefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.R
import app.scripting.ViewBindingProperty
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import app.ui.binding.FormBinding as TcrmFragmentManageSavedViewBinding

internal class ManageSavedViewFragment : BottomSheetDialogFragment() {
    internal val binding: TcrmFragmentManageSavedViewBinding by ViewBindingProperty()
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.tcrm_fragment_manage_saved_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val savedViewId = arguments?.getString("ID").orEmpty()
        binding.detailView.setText(getString(R.string.time_range_input_field_label))
        binding.iconView.setOnClickListener {
            dismiss()
        }
        binding.divider.isVisible = true
        val itemDataList = viewModel.welbeFen.value
        val selectedItem = itemDataList?.find {
            it.id == savedViewId
        } ?: return
        binding.inputField.setText(selectedItem.title)
        binding.checkBox.isChecked = selectedItem.hasSubtitle
        // Action 0 deletes the entry and action 1 saves it; the listener keeps the id, while the
        // label and checkbox are read at click time.
        binding.titleView.setOnClickListener(SavedViewActionClickListener(this, savedViewId, 0))
        binding.subtitleView.setOnClickListener(SavedViewActionClickListener(this, savedViewId, 1))
    }

    companion object {
        // Shows the sheet only if one with the same tag is not already added.
        fun show(fragmentManager: FragmentManager, args: Bundle) {
            if (fragmentManager.findFragmentByTag("ManageSavedViewFragment") == null) {
                val fragment = ManageSavedViewFragment()
                fragment.arguments = args
                fragment.show(fragmentManager, "ManageSavedViewFragment")
            }
        }
    }

    internal val viewModel: SavedViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )
}
