package app.dashboard3

import android.view.View

import app.vallelio.ValleLioBottomSheet
import app.welbefen.AppliedViewState
import app.welbefen.ClearedViewState
import app.welbefen.DatePanelState
import app.welbefen.NoOpViewState
import app.welbefen.ResetViewState
import app.welbefen.SavedViewModel
import app.welbefen.SavedViewPanelFragment
import app.welbefen.SavedViewState
import event.Event

import androidx.fragment.app.DialogFragment

import com.salesforce.easdk.impl.eventbus.DashboardLaunchData
import com.salesforce.easdk.impl.ui.dashboard.DashboardFragment

class DashboardEventHandler(val fragment: DashboardFragment, val index: Int) : (Any?) -> Unit {
    /**
     * index picks which observer this is; p1 is cast per branch, so a payload of another type
     * throws.
     */
    override fun invoke(p1: Any?) {
        when (index) {
            0 -> {
                val fragmentManager = fragment.childFragmentManager
                val args = fragment.requireArguments()
                // Only one inter-app panel is shown at a time
                if (fragmentManager.findFragmentByTag("ValleLioPanelFragment") == null) {
                    val panel = ValleLioBottomSheet()
                    // The panel receives the dashboard fragment's own arguments.
                    panel.arguments = args
                    panel.show(fragmentManager, "ValleLioPanelFragment")
                }
            }
            1 -> {
                val event = p1 as Event<SavedViewState>?
                val state = event?.getContentIfNotHandled()
                if (state != null) {
                    when (state) {
                        is AppliedViewState -> {
                            // An applied state must carry a saved view; `!!` throws otherwise.
                            val savedView = state.savedView!!
                            fragment.setToolbarText(savedView.label)
                            fragment.presenter?.let { presenter ->
                                presenter.dashboardSession?.let { renderer ->
                                    presenter.resetDashboard()
                                    renderer.savedViewMap = savedView.view
                                    // Falls back to 0 when the view flipper is not available.
                                    val w = presenter.fragment?.viewFlipper?.measuredWidth ?: 0
                                    val h = presenter.fragment?.viewFlipper?.measuredHeight ?: 0
                                    renderer.layoutPages(w, h, savedView.pageId)
                                    renderer.bindGlobalFilter()
                                    presenter.dashboardSummary.updateAttribute("Applied Saved View", "Yes")
                                }
                            }
                            // Dismissed even when there is no presenter or session.
                            SavedViewPanelFragment.dismissSavedViewPanel(fragment.childFragmentManager)
                        }
                        is ClearedViewState -> fragment.setToolbarText(state.savedView!!.label)
                        is DatePanelState -> {
                            val savedView = state.savedView!!
                            val label = savedView.label
                            // Retitle only when this view is the selected one and the title
                            // actually differs.
                            val isSelected = fragment.filterViewModel.isSelected(savedView.id)
                            if (isSelected && fragment.toolbarBinding?.titleView?.text != label) {
                                fragment.setToolbarText(label)
                            }
                        }
                        is ResetViewState -> {
                            // The title is hidden rather than cleared.
                            fragment.toolbarBinding?.titleView?.visibility = View.GONE
                            fragment.presenter?.let { presenter ->
                                presenter.dashboardSession?.let { renderer ->
                                    presenter.resetDashboard()
                                    renderer.savedViewMap = null
                                    val w = presenter.fragment?.viewFlipper?.measuredWidth ?: 0
                                    val h = presenter.fragment?.viewFlipper?.measuredHeight ?: 0
                                    renderer.layoutPages(w, h, "")
                                    renderer.bindGlobalFilter()
                                }
                            }
                            SavedViewPanelFragment.dismissSavedViewPanel(fragment.childFragmentManager)
                        }
                        is NoOpViewState -> {
                            fragment.toolbarBinding?.titleView?.visibility = View.GONE
                        }
                    }
                }
            }
            2 -> (p1 as Event<String>?)?.getContentIfNotHandled()?.let {
                fragment.showMessage(it, false)
            }
            3 -> {
                val visible = p1 as Boolean?
                fragment.riSelectionMenuItem?.setVisible(visible == true)
            }
            4 -> (p1 as Event<DashboardLaunchData>?)?.getContentIfNotHandled()?.let { options ->
                val fragmentManager = fragment.childFragmentManager
                // Any open inter-app panel is closed before navigating away.
                fragmentManager.findFragmentByTag("ValleLioPanelFragment")?.let { (it as DialogFragment).dismiss() }
                fragment.navigateToDashboard(options)
            }
            5 -> (p1 as Boolean?)?.let { rotate ->
                fragment.toolbarBinding?.let { binding ->
                    binding.iconView.animate().rotationX(if (rotate) 180f else 0f).setDuration(500).start()
                }
            }
            else -> (p1 as Event<String>?)?.getContentIfNotHandled()?.let {
                fragment.showMessage(it, false)
            }
        }
    }
}
