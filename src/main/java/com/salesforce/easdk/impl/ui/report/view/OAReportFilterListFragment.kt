/*
 * Lists the report's filters and opens the editor for the one that is tapped. The list observes
 * filter state on a view model scoped to the report screen. A list event submits its filters as
 * they are. A report filter item submits its subfilters, or itself when it has none. A tap stores
 * the item as the filter spec on that same view model and then navigates, so the edit screen reads
 * the tapped item.
 */
package com.salesforce.easdk.impl.ui.report.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.salesforce.easdk.R
import app.ui.binding.OaReportFilterBinding as TcrmFragmentOaReportFilterListBinding
import app.filter.ReportFilterItem
import app.decoration.GridSpacingDecoration
import app.chart.picker.FilterAdapter
import app.filter2.ReportFilterViewModel
import app.dispatch.ReportFilterFunction
import app.scripting.ViewBindingProperty

class OAReportFilterListFragment : Fragment(R.layout.tcrm_fragment_oa_report_filter_list) {

    internal val binding: TcrmFragmentOaReportFilterListBinding by ViewBindingProperty()

    private val viewModel: ReportFilterViewModel by viewModels(ownerProducer = { reportFragment() })

    /** The same view model as a Lazy, the form the list's click dispatch (ReportFilterFunction) reads it in. */
    internal val viewModelLazy: Lazy<ReportFilterViewModel> = lazy { viewModel }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val actionButtons = binding.includedFilterBinding
        // Both action buttons are hidden, so the user acts on this screen only by tapping rows.
        actionButtons.primaryButton.visibility = View.GONE
        actionButtons.secondaryButton.visibility = View.GONE
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.addItemDecoration(GridSpacingDecoration(view.context, 1, 0, 0, false))
        // Row clicks are routed through ReportFilterFunction to filterItemClicked on this
        // fragment.
        binding.recyclerView.adapter = FilterAdapter(lifecycleScope, ReportFilterFunction(2, this, OAReportFilterListFragment::class.java, "filterItemClicked", "filterItemClicked(Lapp/filter/FilterOperatorSpec;I)V", 0, 2))

        viewModel.getFilterState()
            .observe(viewLifecycleOwner) { filterSpec ->
                // The runtime's global filters come as a list (FilterViewModel.updateFilterInfos).
                if (filterSpec is app.filter.FilterListEvent) {
                    (binding.recyclerView.adapter as FilterAdapter).submitList(filterSpec.filters)
                }
                if (filterSpec is ReportFilterItem) {
                    // For example, an item with three subfilters shows three rows, while an item
                    // without subfilters shows a single row for itself.
                    filterSpec.subfilters.ifEmpty { listOf(filterSpec) }.let {
                        (binding.recyclerView.adapter as FilterAdapter).submitList(it)
                    }
                }
            }
    }

    fun filterItemClicked(item: ReportFilterItem, position: Int) {
        // This must come before navigation because the edit screen reads the spec from the shared
        // view model when its view is created.
        viewModel.setFilterSpec(item)
        findNavController().navigate(
            R.id.action_oa_report_filter_list_fragment_to_oa_report_filter_fragment
        )
    }
}
