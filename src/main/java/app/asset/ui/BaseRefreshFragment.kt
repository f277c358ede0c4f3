/*
 * Drives a list screen from the load states of the adapter returned by getPagingViewModel. While
 * the view is at least started, it collects loadStateFlow, waits for 300 ms without a new state
 * and then maps the refresh state and the current item count onto the progress bar, spinner, list
 * and empty view. With no items, a load shows the full progress bar, and an error or empty result
 * takes over the screen through showError. With items, the list stays up and failures appear as a
 * snackbar.
 */
package app.asset.ui

import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.paging.LoadState
import androidx.paging.PagingDataAdapter
import com.google.android.material.snackbar.Snackbar
import model.ErrorStateModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

abstract class BaseRefreshFragment : BaseListFragment {
  constructor() : super()
  constructor(layout: Int) : super(layout)

  abstract fun getPagingViewModel(): PagingDataAdapter<*, *>

  abstract fun mapError(throwable: Throwable): ErrorStateModel

  override fun onViewCreated(view: View, state: Bundle?) {
    super.onViewCreated(view, state)

    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // debounce drops any state followed by another within 300 ms, so brief Loading flips do
        // not flicker; repeatOnLifecycle stops collecting below STARTED and restarts on return.
        getPagingViewModel().loadStateFlow
          .debounce(300)
          .collectLatest { state ->
            val itemCount = getPagingViewModel().itemCount

            // Only the refresh part of the combined state is read; append and prepend states are
            // ignored.
            when (val loadState = state.refresh) {
              is LoadState.NotLoading -> {
                // A finished refresh with zero items counts as empty and shows the state from
                // getError.
                if (itemCount == 0) {
                  showError(getError())
                } else {
                  getSwipeRefresh()?.isRefreshing = false
                  getProgressBar()?.isVisible = false
                  getRecyclerView()?.isVisible = true
                  getEmptyView()?.isVisible = false
                }
              }

              is LoadState.Loading -> {
                // A load with nothing yet listed uses the full progress bar; with items already
                // shown, the pull spinner turns on and the list stays.
                if (itemCount == 0) {
                  getSwipeRefresh()?.isRefreshing = false
                  getEmptyView()?.isVisible = false
                  getRecyclerView()?.isVisible = false
                  getProgressBar()?.isVisible = true
                } else {
                  getSwipeRefresh()?.isRefreshing = true
                  getProgressBar()?.isVisible = false

                  // The list comes back only if the empty view is hidden, so an error panel from
                  // an earlier state stays until a NotLoading or Error with items hides it.
                  if (getEmptyView()?.isVisible != true) {
                    getRecyclerView()?.isVisible = true
                  }
                }
              }

              is LoadState.Error -> {
                val error = mapError(loadState.error)

                // With items shown, the failure becomes a snackbar; if the fragment's view is gone
                // or the error has no subtitle, only the restored list remains.
                if (itemCount == 0) {
                  showError(error)
                } else {
                  getSwipeRefresh()?.isRefreshing = false
                  getProgressBar()?.isVisible = false
                  getRecyclerView()?.isVisible = true
                  getEmptyView()?.isVisible = false

                  val view = this@BaseRefreshFragment.view
                  val message = error.subtitle
                  if (view != null && message != null) {
                    // Replace the previous message with the new one
                    snackbar?.dismiss()
                    snackbar =
                      Snackbar.make(
                        view,
                        message,
                        Snackbar.LENGTH_LONG
                      ).also { it.show() }
                  }
                }
              }
            }
          }
      }
    }
  }

  override fun onRefresh() {
    // The spinner clears at once; a later Loading state turns it back on.
    getSwipeRefresh()?.isRefreshing = false
    // The adapter reloads from scratch, which sends a new refresh Loading state to the collector
    // above.
    getPagingViewModel().refresh()
  }
}
