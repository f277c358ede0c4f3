package com.salesforce.easdk.impl.ui.report.view

import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.filter.ReportFilterItem
import app.filter2.ReportFilterViewModel

// The Lightning report filter list's forms (LightningReportFilterListFragment): the list is the
// report's filters; only editable ones are removed or cleared, and applying sends each to the
// runtime with its operator and value.

/** The report's date range: the standard date filter's predicate, empty without one. */
internal fun ReportFilterViewModel.getDateRangeLabel(): LiveData<String> =
    filteredValuesLiveData.map { filters -> filters.firstOrNull { it.type == "STANDARDDATE" }?.filterOperatorPredicate.orEmpty() }

/** Selects filter [index] as the one being edited, or clears the selection when it already is. */
internal fun ReportFilterViewModel.toggleFilterAtIndex(index: Int) {
    val filter = filteredValuesLiveData.value?.getOrNull(index) ?: return
    selectFilter(if (selectedFilter == filter) null else filter)
}

internal fun ReportFilterViewModel.removeFilter(index: Int) {
    val filters = filteredValuesLiveData.value ?: return
    if (filters.getOrNull(index)?.isEditable == true) filteredValuesLiveData.value = filters.filterIndexed { i, _ -> i != index }
}

/** Adds the filter being edited to the list, unless it is there already. */
internal fun ReportFilterViewModel.addFilter() {
    val filter = selectedFilter as? ReportFilterItem ?: return
    val filters = filteredValuesLiveData.value.orEmpty()
    if (filter !in filters) filteredValuesLiveData.value = filters + filter
}

internal fun ReportFilterViewModel.clearAll() {
    filteredValuesLiveData.value = filteredValuesLiveData.value.orEmpty().filterNot { it.isEditable }
}

internal fun ReportFilterViewModel.applyFilters() {
    for (filter in filteredValuesLiveData.value.orEmpty().filter { it.isEditable }) {
        updateFilter(filter.ceosFilter, filter.filterOperator, listOf(filter.filterValue))
    }
}
