/*
 * Shows the report's filter list in Compose, inside a NavHost with a single route. The filter
 * groups and the date-range label come from ReportFilterViewModel as observed state, so the list
 * recomposes whenever either LiveData emits. Every user action goes back to the view model as a
 * method reference.
 */
package com.salesforce.easdk.impl.ui.report.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.filter2.ReportFilterViewModel

class LightningReportFilterListFragment(

) : Fragment() {

    /**
     * Scoped to reportFragment() as owner, so the report filter screens that use that owner share
     * one view model instance.
     */
    internal val viewModel: ReportFilterViewModel by viewModels(ownerProducer = { reportFragment() })

    @ExperimentalMaterialApi
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setContent {
            NavHost(
                navController = rememberNavController(),
                startDestination = REPORT_FILTER_LIST_ROUTE
            ) {
                composable(REPORT_FILTER_LIST_ROUTE) {
                    // Until the LiveData first emits, the list starts with no groups; the
                    // arguments after dateRangeLabel are passed by position.
                    LightningFilterList(
                        filterGroups = viewModel.filteredValuesLiveData.observeAsState(listOf()).value,
                        dateRangeLabel = viewModel.getDateRangeLabel().observeAsState("").value,
                        MAX_FILTER_COUNT,
                        viewModel::toggleFilterAtIndex,
                        viewModel::removeFilter,
                        viewModel::addFilter,
                        viewModel::clearAll,
                        viewModel::applyFilters
                    )
                }
            }
        }
    }
}
