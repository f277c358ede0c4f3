/*
 * Bottom sheet hosting a pager of saved-view pages. It records the activity's decor view height on
 * attach, then on view creation sizes the sheet from it, turns off swiping in the pager and
 * observes the shared welbeFen list for the view's lifetime. A tab mediator kept in
 * pendingCallback is detached when the view is destroyed.
 */
package app.welbefen

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.viewModels
import app.R
import app.date.DelegatingObserver
import app.scripting.ViewBindingProperty
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.ui.binding.PagerTabsBindingImpl as TcrmPanelSavedViewBinding
import com.google.android.material.tabs.TabLayoutMediator
import app.util4.SharedHelper
import elsalor.DispatchLambda

class SavedViewPanelFragment : BottomSheetDialogFragment() {
    val binding: TcrmPanelSavedViewBinding by ViewBindingProperty()
    /**
     * getString needs an attached fragment on first use; the string is then kept for the
     * fragment's lifetime.
     */
    val cancelText by lazy { getString(R.string.cancel) }

    val confirmText by lazy { getString(R.string.date_picker_positive_button) }

    internal val viewModel: SavedViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the decor view has not been laid out yet this is 0, and both sizes set in
        // onViewCreated become 0.
        screenHeight = requireActivity().window.decorView.height
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = layoutInflater.inflate(R.layout.tcrm_panel_saved_view, container, false)

    var pendingCallback: TabLayoutMediator? = null

    private var screenHeight: Int = 0

    override fun onDestroyView() {
        // Detaching removes the mediator's listeners from this view's tabs and pager; clearing
        // lets a later view attach a fresh one.
        pendingCallback?.detach()
        pendingCallback = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val bottomSheetDialog = dialog as? BottomSheetDialog
        val bottomSheetBehavior = bottomSheetDialog?.behavior
        if (bottomSheetBehavior != null) {
            // For example, a 2400 px decor view gives 1608 px for both the minimum and the peek
            // height.
            val params = (screenHeight * 0.67).toInt()
            binding.root.minimumHeight = params
            bottomSheetBehavior.peekHeight = params
        }
        binding.pager.isUserInputEnabled = false

        binding.pager.overScrollMode = View.OVER_SCROLL_NEVER

        val liveData = viewModel.welbeFen
        liveData.observe(viewLifecycleOwner, DelegatingObserver(DispatchLambda(this, 4)))
    }

    companion object {
        /** Dismisses the saved view panel shown on [fragmentManager], if there is one. */
        @JvmStatic
        fun dismissSavedViewPanel(fragmentManager: FragmentManager) = SharedHelper.dismissSavedViewPanel(fragmentManager)
    }
}
