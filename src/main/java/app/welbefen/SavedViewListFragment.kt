/*
 * First pager page: a vertical list of saved views with dividers, driven by SavedViewAdapter.
 * onViewCreated sets up the RecyclerView and observes welbeFen through a DelegatingObserver for
 * the view's lifetime. Row listeners reach back to this fragment through the owner of
 * adapterCallback, the one callback every holder gets.
 */
package app.welbefen

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.R
import app.date.DelegatingObserver
import app.list.ActivityDelegate
import androidx.recyclerview.widget.DividerItemDecoration
import app.scripting.ViewBindingProperty
import app.ui.binding.RecyclerItemBinding as TcrmFragmentSavedViewListBinding
import elsalor.DispatchLambda

internal class SavedViewListFragment : Fragment() {
    val binding: TcrmFragmentSavedViewListBinding by ViewBindingProperty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.tcrm_fragment_saved_view_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        binding.recyclerView.addItemDecoration(
            DividerItemDecoration(requireContext(), DividerItemDecoration.VERTICAL)
        )

        binding.recyclerView.adapter = adapter

        binding.recyclerView.overScrollMode = View.OVER_SCROLL_NEVER

        // Bound to viewLifecycleOwner, so observing stops when the view is destroyed even while
        // the fragment lives on.
        viewModel.welbeFen.observe(viewLifecycleOwner, DelegatingObserver(
            DispatchLambda(this, 3)
        ))
    }

    /**
     * Same grandparent owner as the create page and the panel, so every page reads one welbeFen
     * list.
     */
    internal val viewModel: SavedViewModel by viewModels(
        ownerProducer = { requireParentFragment().requireParentFragment() }
    )

    /**
     * Created on first read, in onViewCreated; viewLifecycleOwner throws before a view exists.
     * Being lazy, it also runs only after adapterCallback, declared below, has been set.
     */
    internal val adapter by lazy {
        SavedViewAdapter(
            lifecycleScope = viewLifecycleOwner.lifecycleScope,
            callback = adapterCallback
        )
    }

    private val adapterCallback: ActivityDelegate = ActivityDelegate(this, 22)
}
