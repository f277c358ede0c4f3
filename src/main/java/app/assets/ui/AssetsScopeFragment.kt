/*
 * Shows the three asset query scopes as a vertical list in a bottom sheet and keeps the checked
 * row in step with the parent fragment's view model. Tapping a row finds that scope's position in
 * SCOPES and passes it to select. The observed selectedScopeIndex then rebuilds every row's
 * selected flag and redraws the whole list.
 */
package app.assets.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import tabs.BasePagerViewModel
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.network.AssetsQueryScope

class AssetsScopeFragment : BottomSheetDialogFragment() {

    companion object {
        /**
         * Order matters here: a scope's position in this list is the index exchanged with the view
         * model, so reordering it changes which scope each index means.
         */
        val SCOPES = listOf(
            AssetsQueryScope.Browse,
            AssetsQueryScope.Recents,
            AssetsQueryScope.Favorites
        )
    }

    // Shared with the parent fragment
    internal val viewModel: BasePagerViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * Created on first access in onViewCreated, so the RecyclerView and the observer work on the
     * same adapter instance.
     */
    internal val adapter = lazy {
        ScopeAdapter {
            val index = SCOPES.indexOf(it)
            viewModel.select(index)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.recycler_view, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (view as RecyclerView).apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = this@AssetsScopeFragment.adapter.value
        }

        // Every row is rebuilt on each change, so an index with no matching position leaves all
        // rows unselected. For example, index 1 gives Browse false, Recents true and Favorites
        // false.
        viewModel.selectedScopeIndex.observe(viewLifecycleOwner) { index ->
            adapter.value.scopes = SCOPES.mapIndexed { i, scope -> scope to (i == index) }
            adapter.value.notifyDataSetChanged()
        }
    }
}
