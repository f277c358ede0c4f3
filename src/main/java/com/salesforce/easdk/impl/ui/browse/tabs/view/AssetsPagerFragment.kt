/*
 * Shows the asset browser as a view pager whose pages come from an adapter, and reports page
 * changes, loaded content and view-model actions outward. The host activity becomes `callbacks` in
 * onAttach when it implements AssetsPagerCallbacks, while `listener` is assigned from outside. All
 * observers and the back-press callback are bound to the view lifecycle, so each new view gets
 * them registered again.
 */
package com.salesforce.easdk.impl.ui.browse.tabs.view

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.navigation.fragment.findNavController
import com.salesforce.easdk.R
import app.ui.binding.PagerFabBindingImpl as TcrmFragmentAssetsPagerBinding
import pager.AssetsPageChangeCallback
import app.assets.AssetsPagerAdapter
import app.assets.PagerUpdateCallback
import app.assets.ScopeArgsProvider
import tabs.BasePagerViewModel
import pager.AssetsPagerCallbacks
import pager.AssetsPagerListener
import pagermodel.AssetsPagerViewModel
import pagermodel.assets
import viewbinding.FragmentViewBindingDelegate

/**
 * Fragment that displays the assets browser pager.
 */
open class AssetsPagerFragment : Fragment(R.layout.tcrm_fragment_assets_pager) {
    var listener: AssetsPagerListener? = null
    var callbacks: AssetsPagerCallbacks? = null
    val binding: TcrmFragmentAssetsPagerBinding by FragmentViewBindingDelegate()

    private val navController by lazy { findNavController() }

    /** The view model's factory, made once from the arguments (ScopeArgsProvider kind 0). */
    internal val adapter = lazy(ScopeArgsProvider(this, 0))

    // Asked for as BasePagerViewModel, as the factory, the tab lists and the scope dialog ask for it.
    private val pagerViewModel: BasePagerViewModel by viewModels(factoryProducer = ScopeArgsProvider(this, 1))
    /**
     * The factory must produce an AssetsPagerViewModel, or this cast throws ClassCastException.
     */
    val viewModel: AssetsPagerViewModel get() = pagerViewModel as AssetsPagerViewModel

    internal val pageChangeCallback = AssetsPageChangeCallback(this)

    private val onContentLoaded: () -> Unit = { listener?.onContentLoaded() }

    /**
     * Enabled from the start, so while registered it takes every back press, even when `callbacks`
     * is null.
     */
    internal val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            callbacks?.onBack()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The safe cast leaves `callbacks` null for a host that does not implement the interface,
        // and the `?.` calls then do nothing.
        callbacks = context as? AssetsPagerCallbacks
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.pager.adapter = AssetsPagerAdapter(this)
        binding.pager.registerOnPageChangeCallback(pageChangeCallback)

        binding.fab.setOnClickListener {
            navController.navigate(R.id.collectionEditorFragment)
        }

        viewModel.assets.observe(viewLifecycleOwner, Observer(PagerUpdateCallback(this, 0)::invoke))
        // A missing arguments bundle or key counts as false here.
        PagerUpdateCallback(this, 1).invoke(arguments?.getBoolean("supportInlineSearch") == true)

        // A second observer on the same data, so every assets emission also notifies the listener.
        viewModel.assets.observe(viewLifecycleOwner, Observer {
            onContentLoaded()
        })

        viewModel.actions.observe(viewLifecycleOwner, Observer {
            callbacks?.onActionPerformed(it)
        })

        // Tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, this.backPressedCallback)
    }
}
