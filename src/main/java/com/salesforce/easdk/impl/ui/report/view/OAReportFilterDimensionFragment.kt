/*
 * Lets the user pick values for the report's selected dimension filter. After wiring the header as
 * the date screen does, it observes dimensionDataLiveData. It then asks the shared view model to
 * load values for the navigation arguments' dimensions and multiSelect flag. Each emitted
 * DimensionData either builds the spinner through SpinnerLayoutBuilder, with this fragment as its
 * SelectionListener, or shows a toast and leaves the screen when the result has no columns.
 */
package com.salesforce.easdk.impl.ui.report.view

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.salesforce.easdk.R
import app.ui.binding.FilterPagerBinding as TcrmFragmentOaReportFilterDimensionBinding
import com.salesforce.easdk.impl.ui.data.WaveValue
import com.salesforce.easdk.impl.ui.report.model.DimensionData
import app.scripting.ViewBindingProperty
import app.filter2.ReportFilterViewModel
import app.chart.picker.DimensionArgs
import app.chart.picker.DimensionClickListener
import app.widget.list.SelectionListener

internal class OAReportFilterDimensionFragment : Fragment(R.layout.tcrm_fragment_oa_report_filter_dimension), SelectionListener {

    private val viewModel: ReportFilterViewModel by viewModels(ownerProducer = { reportFragment() })
    private val binding: TcrmFragmentOaReportFilterDimensionBinding by ViewBindingProperty()
    private val args by navArgs<DimensionArgs>()

    // The getter forms the report callbacks read this screen's parts by.
    @JvmName("bindingForm") fun getBinding() = binding
    @JvmName("viewModelForm") fun getViewModel() = viewModel
    @JvmName("argsForm") fun getArgs() = args

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        with (binding.includedFilterBinding) {
            titleView.text = viewModel.selectedFilter?.label
            // The two icons differ only in the index 0 or 1 handed to DimensionClickListener.
            primaryIcon.setOnClickListener(DimensionClickListener(this@OAReportFilterDimensionFragment, 0))
            secondaryIcon.setOnClickListener(DimensionClickListener(this@OAReportFilterDimensionFragment, 1))
        }
        binding.flipper.displayedChild = 0

        viewModel.dimensionDataLiveData.observe(viewLifecycleOwner, ::displayDimensionValues)
        viewModel.loadDimensionValues(args.dimensions, args.multiSelect)
    }

    private fun displayDimensionValues(dimensionData: DimensionData) {
        // Any null step in searchResults, runtime2InsightsDatasetResult, jsGridStats or columns
        // counts as empty, so both a missing result and an empty column list take the no-results
        // branch.
        if(!dimensionData.searchResults.runtime2InsightsDatasetResult?.jsGridStats?.columns.isNullOrEmpty()) {
            // Applied values are matched by display label; with no applied values, null is handed
            // to withSelectedItems.
            val selectedValues = dimensionData.appliedValues?.map { waveFormat -> waveFormat.displayLabel }

            // build receives the same multiSelect flag that was passed to loadDimensionValues.
            SpinnerLayoutBuilder()
                .withTitle(dimensionData.dimension.label)
                .withQueryResult(dimensionData.searchResults)
                .withOriginalValues(dimensionData.dimension.values)
                .withListener(this)
                .withSelectedItems(selectedValues)
                .build(requireContext(), binding.spinner, args.multiSelect)
        } else {
            Toast.makeText(requireContext(), R.string.tcrm_error_no_results, Toast.LENGTH_LONG).show()
            // Popping the parent manager's back stack removes this screen after the no-results
            // toast.
            parentFragmentManager.popBackStack()
        }
    }

    override fun updateItems(index: Int, selectedValues: List<*>?) {
    }

    override fun onValueSelected(waveValue: WaveValue) {
    }
}
