/*
 * Lists collections in a swipe-to-refresh RecyclerView or, when opened with a collection id in its
 * arguments, forwards straight to that collection's assets screen instead. The view getters expose
 * parts of the view binding to the base refresh fragment, and mapError turns a Throwable into the
 * error state shown. The adapter and default error model are lazy and built by a provider on first
 * use. The view model feeds errors through LiveData and further state through a collector launched
 * in the view lifecycle scope.
 */
package com.salesforce.easdk.impl.ui.collection.view

import app.collection.ui2.CollectionsAdapter as ListAdapterBase
import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.collection.menu.CollectionErrorMapper
import app.collection.menu.CollectionsErrorHandler
import app.collection.menu.CollectionsFragmentArgs
import app.collection.menu.CollectionsFragmentProvider
import app.collection.menu.CollectionsLifecycleCollector
import app.collection3.CollectionBaseViewModel2 as CollectionsViewModel
import app.collection.ui2.CollectionsView
import com.salesforce.easdk.R
import app.ui.binding.RefreshableEmptyListBindingImpl as TcrmFragmentCollectionsBinding
import com.salesforce.easdk.impl.room.NavOptionsLambda
import com.salesforce.easdk.impl.ui.common.EmptyOrErrorStateView
import app.date.DelegatingObserver
import app.scripting.ViewBindingProperty
import app.tcrm.bindings.ActionViewCollectionAssetsDirections
import model.ErrorStateModel
import kotlinx.coroutines.launch
import app.datefilter.ClickDispatcher as FragmentClickListener
import providers.CollectionsFactoryProducer
import app.asset.ui.BaseRefreshFragment

internal class CollectionsFragment : BaseRefreshFragment(R.layout.tcrm_fragment_collections),
    CollectionsView {

    val viewModel: CollectionsViewModel by viewModels(factoryProducer = CollectionsFactoryProducer(4))

    val binding: TcrmFragmentCollectionsBinding by ViewBindingProperty()

    /**
     * Built on first access; the as cast throws ClassCastException if the provider returns
     * anything other than an ErrorStateModel.
     */
    private val errorState: ErrorStateModel by lazy { CollectionsFragmentProvider(this, 0).invoke() as ErrorStateModel }

    val adapter: ListAdapterBase by lazy { CollectionsFragmentProvider(this, 1).invoke() as ListAdapterBase }

    override fun getError(): ErrorStateModel = errorState

    override fun getPagingViewModel(): ListAdapterBase = adapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tells the host that this fragment contributes options menu items.
        setHasOptionsMenu(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val args = arguments?.let { CollectionsFragmentArgs.fromBundle(it) }
        val collectionId = args?.collectionId
        if (collectionId != null) {
            // A non-null collectionId implies args is non-null, so args is used directly here. For
            // example, a bundle with a collection id and no entry point navigates with the entry
            // point Home - Pinned Collection.
            val entryPoint = args.entryPoint ?: "Home - Pinned Collection"

            findNavController().navigate(
                ActionViewCollectionAssetsDirections(collectionId, entryPoint),
                navOptions { NavOptionsLambda(entryPoint, 2)(this) }
            )
            // Returning here skips the list setup, error observer, collector and button listener,
            // since the screen is navigating away.
            return
        }

        getRecyclerView().layoutManager = LinearLayoutManager(requireContext())
        getRecyclerView().adapter = adapter

        viewModel.errors.observe(viewLifecycleOwner, DelegatingObserver(CollectionsErrorHandler(this, 0)))

        viewLifecycleOwner.lifecycleScope.launch(block = CollectionsLifecycleCollector(this))

        binding.fab.setOnClickListener(FragmentClickListener(this, 27))
    }

    override fun getRecyclerView(): RecyclerView = binding.recyclerViewCollections

    override fun getEmptyView(): EmptyOrErrorStateView = binding.zeroStateView

    override fun getProgressBar(): ProgressBar = binding.progressBar

    override fun getSwipeRefresh(): SwipeRefreshLayout = binding.swipeRefreshLayout

    override fun onRefresh() {
        super.onRefresh()
        viewModel.refresh()
    }

    override fun mapError(throwable: Throwable): ErrorStateModel =
        CollectionErrorMapper(requireContext()).createErrorInfo(throwable)

}
