/*
 * Hosts a Compose screen listing a collection's assets inside a data-binding layout, backed by a
 * CollectionBaseViewModel. The view model is asked to load in every onStart. Its assetDetails and
 * navigationEvents LiveData are handed to action handlers for the life of the view. Once view
 * state is restored, a search-or-filter header is installed as the action bar's custom view.
 */
package com.salesforce.easdk.impl.ui.collection.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.collection.menu.AssetsActionHandler
import factory.FactoryProducer as AssetsFactoryProducer
import app.collection.menu.CollectionAssetsContent
import app.collection3.CollectionBaseViewModel
import com.salesforce.easdk.R
import app.ui.binding.ComposeBinding
import androidx.databinding.DataBindingUtil
import app.date.ObserverFunctionAdapter

class CollectionAssetsFragment : Fragment() {

    val viewModel: CollectionBaseViewModel by viewModels(factoryProducer = AssetsFactoryProducer(this, 0))

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingUtil.inflate<ComposeBinding>(inflater, R.layout.tcrm_fragment_collection_assets_compose, container, false).apply {
            // The content is the compiled composable body (kind 0), set in the form ComposeView takes.
            ComposeContents.set(composeView, 0, CollectionAssetsContent(this@CollectionAssetsFragment, 0))
        }.root
    }

    override fun onStart() {
        super.onStart()
        // Runs on each transition to started, so load is called again whenever the screen comes
        // back to the foreground, not just on first creation.
        viewModel.load()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.assetDetails.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, AssetsActionHandler(this, 0)))
        viewModel.navigationEvents.observe(viewLifecycleOwner, ObserverFunctionAdapter(10, AssetsActionHandler(this, 1)))
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)

        (activity as? AppCompatActivity)?.supportActionBar?.apply {
            setCustomView(
                layoutInflater.inflate(R.layout.tcrm_feed_search_or_filter_header, null)
            )
            setDisplayShowCustomEnabled(true)
        }
    }
}
