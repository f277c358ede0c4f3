package app.datefilter

import app.collection.ListCollectionsViewHolder
import app.collection3.CollectionBaseViewModel
import com.salesforce.easdk.impl.ui.collection.view.CollectionAssetsFragment

// The forms DeferredActionLambda's branches read other classes' members in.

/** The collection screen's view model (DeferredActionLambda kind 5, after a paging refresh). */
internal fun CollectionAssetsFragment.getCollectionViewModel(): CollectionBaseViewModel = viewModel

/** A pulled refresh of the collection screen: its favourite marks are read again. */
internal fun CollectionBaseViewModel.refresh() = refreshFavorites()

/** Whether the table layout's columns are pivoted (the pivot-index branch). */
internal fun ListCollectionsViewHolder.isPivot(): Boolean = isSpanned
