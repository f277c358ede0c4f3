/*
 * Serves as the base for list screens whose list, progress bar, pull-to-refresh control and empty
 * or error panel all come from subclasses, and any of them may be null. onViewCreated wires the
 * pull gesture to onRefresh, and showError turns the screen over to the error panel. The snackbar
 * field is written by BaseRefreshFragment and dismissed here when the view goes away.
 */
package app.asset.ui

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.snackbar.Snackbar
import com.salesforce.easdk.R
import model.ErrorStateModel
import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView

abstract class BaseListFragment : Fragment {
  constructor() : super()

  constructor(resId: Int) : super(resId)

  /**
   * Holds the last message shown, so a newer one or onDestroyView can dismiss it; it is null until
   * one is shown.
   */
  var snackbar: Snackbar? = null

  override fun onDestroyView() {
    // Dismiss the message that may still be on screen
    snackbar?.dismiss()

    super.onDestroyView()
  }

  protected abstract fun getRecyclerView(): RecyclerView?
  protected abstract fun getProgressBar(): ProgressBar?
  protected abstract fun getEmptyView(): EmptyOrErrorStateView?
  protected abstract fun getSwipeRefresh(): SwipeRefreshLayout?
  protected abstract fun getError(): ErrorStateModel
  protected abstract fun onRefresh()

  override fun onViewCreated(view: View, state: Bundle?) {
    getProgressBar()?.indeterminateDrawable = com.bumptech.glide.c_2.z(requireContext())
    getSwipeRefresh()?.setColorSchemeResources(
      R.color.easdk_progressBar
    )
    // Each pull calls onRefresh; both the colors and the listener are skipped when getSwipeRefresh
    // returns null.
    getSwipeRefresh()?.setOnRefreshListener { onRefresh() }
  }

  /**
   * Hides the spinner, progress bar and list, then shows the empty view bound to error; null views
   * are skipped, and getEmptyView is called twice, so it must return the same view each time.
   */
  protected fun showError(error: ErrorStateModel) {
    getSwipeRefresh()?.isRefreshing = false
    getProgressBar()?.isVisible = false
    getRecyclerView()?.isVisible = false
    getEmptyView()?.isVisible = true
    getEmptyView()?.bindState(error)
  }
}
