/*
 * Shows a selectable list of collections with two action buttons and an empty-state placeholder,
 * driven by a WidgetViewModel. onCreateView only inflates the layout. onViewCreated then attaches
 * the fragment-owned adapter to the RecyclerView, wires the button listeners, and subscribes to
 * the view model's loading, error and event LiveData plus two coroutine collectors. All of these
 * subscriptions are tied to viewLifecycleOwner, so they stop when the view is destroyed and are
 * made again on the next onViewCreated.
 */
package com.salesforce.easdk.impl.ui.collection.selection.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.accessibility.BaseFragment
import com.salesforce.easdk.R
import app.ui.binding.EmptyStateListBinding as TcrmFragmentSelectCollectionBinding
import app.date.DelegatingObserver
import common.SelectionCallback
import app.scripting.ViewBindingProperty
import model.ErrorStateModel
import factory.FactoryProducer
import handlers.FragmentEventHandler
import kotlinx.coroutines.launch
import selectcollection.CollectionDelayCollector
import selectcollection.SelectCollectionClickListener
import selectcollection.SelectCollectionObserver
import selectcollection.SelectionListAdapter
import selectcollection.StartedStateCollector
import widget.state.WidgetViewModel

class SelectCollectionFragment : BaseFragment() {

    val viewModel: WidgetViewModel by viewModels(factoryProducer = FactoryProducer(this, 15))
    val binding: TcrmFragmentSelectCollectionBinding by ViewBindingProperty()
    /**
     * Created once per fragment instance, so the same adapter and its data outlive a destroyed
     * view and are reattached to each new RecyclerView.
     */
    internal val adapter: SelectionListAdapter = SelectionListAdapter(SelectionCallback(this, 5))

    /**
     * These observers are fields reused across view recreations. Each registration ends with its
     * view lifecycle, so adding them again under a new viewLifecycleOwner does not clash with the
     * old one.
     */
    private val firstObserver = SelectCollectionObserver(this, 0)
    private val secondObserver = SelectCollectionObserver(this, 1)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.tcrm_fragment_select_collection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter
        binding.primaryButton.setOnClickListener(SelectCollectionClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(SelectCollectionClickListener(this, 1))
        binding.emptyState.bindState(
            ErrorStateModel(
                null,
                R.drawable.app_progress_empty_state_folder,
                10,
                getString(R.string.tcrm_select_collection_empty_state_title)
            )
        )

        viewLifecycleOwner.lifecycleScope.launch { StartedStateCollector(this@SelectCollectionFragment)() }

        viewModel.loading.observe(viewLifecycleOwner, firstObserver)
        viewModel.error.observe(viewLifecycleOwner, secondObserver)
        viewModel.events.observe(viewLifecycleOwner, DelegatingObserver(FragmentEventHandler(this, 20), 0))

        // Scoped to the view's lifecycle so it is cancelled when the view is destroyed
        viewLifecycleOwner.lifecycleScope.launch { CollectionDelayCollector(this@SelectCollectionFragment)() }
    }
}
