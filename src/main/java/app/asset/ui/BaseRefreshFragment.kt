package app.asset.ui

import Z1.C0_2
import Z1.V_2
import Z1.W_2
import Z1.X_2
import Z1.h1_2
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.core.view.isVisible
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import model.ErrorStateModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch

abstract class BaseRefreshFragment : BaseListFragment {
  constructor() : super()
  constructor(layout: Int) : super(layout)

  abstract fun getPagingViewModel(): h1_2

  abstract fun mapError(throwable: Throwable): ErrorStateModel

  override fun onViewCreated(view: View, state: Bundle?) {
    super.onViewCreated(view, state)

    // Collection runs only while the view is at least STARTED, restarts on return, and is tied to
    // the view lifecycle, not the fragment.
    viewLifecycleOwner.lifecycleScope.launch {
      repeatOnLifecycle(Lifecycle.State.STARTED) {
        // States less than 300 ms apart collapse to the last one, and collectLatest cancels
        // handling of an older state when a newer one arrives.
        getPagingViewModel().f
          .debounce(300)
          .collectLatest { state ->
            val itemCount = getPagingViewModel().a()

            when (val loadState = state.a) {
              is X_2 -> {
                if (itemCount == 0) {
                  showError(getError())
                } else {
                  getSwipeRefresh()?.isRefreshing = false
                  getProgressBar()?.isVisible = false
                  getRecyclerView()?.isVisible = true
                  getEmptyView()?.isVisible = false
                }
              }

              is W_2 -> {
                // With no items the full-screen progress shows; with items only the swipe spinner
                // does.
                if (itemCount == 0) {
                  getSwipeRefresh()?.isRefreshing = false
                  getEmptyView()?.isVisible = false
                  getRecyclerView()?.isVisible = false
                  getProgressBar()?.isVisible = true
                } else {
                  getSwipeRefresh()?.isRefreshing = true
                  getProgressBar()?.isVisible = false

                  // A list hidden behind a visible empty view stays hidden.
                  if (getEmptyView()?.isVisible != true) {
                    getRecyclerView()?.isVisible = true
                  }
                }
              }

              is V_2 -> {
                val error = mapError(loadState.b)

                // With items on screen the list stays, and the error appears as a message only if
                // it has text and the view is attached.
                if (itemCount == 0) {
                  showError(error)
                } else {
                  getSwipeRefresh()?.isRefreshing = false
                  getProgressBar()?.isVisible = false
                  getRecyclerView()?.isVisible = true
                  getEmptyView()?.isVisible = false

                  val view = this@BaseRefreshFragment.view
                  val message = error.message
                  if (view != null && message != null) {
                    // Replace the previous message with the new one
                    snackbar?.a(3)
                    snackbar =
                      h5.h_2.f(
                        view,
                        message,
                        0
                      ).also { it.g() }
                  }
                }
              }
            }
          }
      }
    }
  }

  override fun onRefresh() {
    // The spinner clears at once; a later W_2 state turns it back on.
    getSwipeRefresh()?.isRefreshing = false
    val presenter = getPagingViewModel().e.g
    if (Log.isLoggable("Paging", Log.DEBUG)) {
      Log.d("Paging", "Refresh signal received", null)
    }
    // Pass the refresh signal on to the paging receiver, if one is attached
    val receiver = presenter.c
    if (receiver != null) {
      (receiver.m as C0_2).c.w(true)
    }
  }
}
