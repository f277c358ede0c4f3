package app.shared

import com.salesforce.easdk.impl.ui.browse.tabs.view.AssetsPagerFragment
import tabs.AssetsPagerViewModel

// The call forms DelegatingHost's search listener uses on the browse pager.

/** The browse pager's view model. */
internal fun AssetsPagerFragment.s(): AssetsPagerViewModel = viewModel

/** Searches the pager's assets for [query]. */
internal fun AssetsPagerViewModel.i(query: String) = setSearchQuery(query)
