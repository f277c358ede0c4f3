/*
 * Scroll listener for the home list that asks the view model for the next page once the last item
 * is on screen. It also hides the soft keyboard on any vertical scroll.
 */
package app.home.assets

import android.content.Context
import android.view.inputmethod.InputMethodManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

internal class AssetScrollListener(
    private val fragment: HomeListFragment
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // Only linear layouts are handled. Any other layout manager makes the listener return at
        // once.
        val layoutMgr = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val visibleItemCount = recyclerView.childCount
        val totalItemCount = layoutMgr.itemCount
        val pastVisibleItems = layoutMgr.findFirstVisibleItemPosition()

        // With 10 children shown from position 40 of 50, 10 + 40 ≥ 50 loads the next page. Every
        // scroll event at the end calls loadMore again.
        if (visibleItemCount + pastVisibleItems >= totalItemCount) {
            fragment.homeViewModel.loadMore()
        }

        // Purely horizontal scrolls leave the keyboard as it is. A missing context or input
        // service is skipped.
        if (dy != 0) {
            val imm = fragment.context?.getSystemService(Context.INPUT_METHOD_SERVICE)
            val inputMethodManager = imm as? InputMethodManager
            inputMethodManager?.hideSoftInputFromWindow(recyclerView.windowToken, 0)
        }
    }
}
