package app.nav

import app.ui.binding.LoadingListBinding

// The record id picker's views (tcrm_fragment_record_id_picker) under the names RowValuesCallback
// reads them by: the progress bar, the picker's container and its list.

internal val LoadingListBinding.progress
    get() = progressBar

internal val LoadingListBinding.picker
    get() = containerLayout

internal val LoadingListBinding.recyclerView
    get() = listView
