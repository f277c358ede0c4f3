/*
 * Shows a bottom sheet whose pager holds CustomCallback pages linked to a tab strip. The decor
 * view height read on attach sets the sheet's peek and minimum height. The tab mediator is
 * attached in onViewCreated and detached in onDestroyView.
 */
package app.vallelio

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.scripting.ViewBindingProperty
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.tabs.TabLayoutMediator
import com.salesforce.easdk.R
import app.ui.binding.TabPagerBindingImpl as TcrmPanelInterappBinding

class ValleLioBottomSheet : BottomSheetDialogFragment() {
  private var screenHeight = 0
  private val viewModel by viewModels<DashboardStateViewModel>(ownerProducer = { requireParentFragment() })
  private val binding: TcrmPanelInterappBinding by ViewBindingProperty()
  private var tabs: TabLayoutMediator? = null

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Read on attach, before this view exists; if the decor view has not been laid out yet, this
    // is 0, and so is the sheet height.
    screenHeight = requireActivity().window.decorView.height
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = layoutInflater.inflate(R.layout.tcrm_panel_vallelio, container, false)

  override fun onDestroyView() {
    tabs?.detach()
    tabs = null
    super.onDestroyView()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    val dialog = dialog as? BottomSheetDialog
    dialog?.behavior?.let { sheet ->
        val height = (screenHeight * 0.67).toInt()
        binding.container.minimumHeight = height
        sheet.peekHeight = height
    }
    binding.pager.isUserInputEnabled = false
    binding.pager.overScrollMode = View.OVER_SCROLL_NEVER
    val existing = binding.pager.adapter as? CustomCallback
    // Builds a new adapter and mediator only when the pager has none, detaching any earlier
    // mediator first.
    if (existing == null) {
      tabs?.detach()
      val adapter = CustomCallback(fragment = this)
      binding.pager.adapter = adapter
      tabs = TabLayoutMediator(binding.tabLayout, binding.pager) { _, _ -> }
      tabs?.attach()
    }
  }

  companion object
}
