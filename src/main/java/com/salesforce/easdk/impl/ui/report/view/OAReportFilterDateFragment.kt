/*
 * Opens the date editor for the report's selected filter. The header shows the filter's label, and
 * its two icons share DateFilterClickListener, told apart by index 0 and 1. The flipper is reset
 * to its first child. The screen then observes dateSelectorArgsLiveData on the view's lifecycle
 * and asks the shared view model to load the presets passed in the navigation arguments.
 */
package com.salesforce.easdk.impl.ui.report.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.salesforce.easdk.R
import app.ui.binding.ReportFilterBinding as TcrmFragmentOaReportFilterDateBinding
import app.datefilter.DateSelectorArgs as DateSelectorFragmentArgs
import app.scripting.ViewBindingProperty
import app.filter2.ReportFilterViewModel
import app.chart.picker.DateFilterArgs
import app.chart.picker.DateFilterClickListener

class OAReportFilterDateFragment : Fragment(R.layout.tcrm_fragment_oa_report_filter_date) {

    /** The report screen's view model: selectedFilter is read from it. */
    private val viewModel: ReportFilterViewModel by viewModels(ownerProducer = { reportFragment() })
    private val binding: TcrmFragmentOaReportFilterDateBinding by ViewBindingProperty()
    private val args by navArgs<DateFilterArgs>()

    // The getter forms the report callbacks read this screen's parts by.
    @JvmName("bindingForm") fun getBinding() = binding
    /**
     * The JvmName keeps this function apart from the getter generated for the delegated property
     * of the same name.
     */
    @JvmName("viewModelForm") fun getViewModel() = viewModel
    @JvmName("argsForm") fun getArgs() = args

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        with(binding.iconRow) {
            // With no selected filter, the title is set to null.
            titleView.text = viewModel.selectedFilter?.label
            primaryIcon.setOnClickListener(DateFilterClickListener(this@OAReportFilterDateFragment, 0))
            secondaryIcon.setOnClickListener(DateFilterClickListener(this@OAReportFilterDateFragment, 1))
        }
        binding.viewFlipper.displayedChild = 0
        viewModel.dateSelectorArgsLiveData.observe(viewLifecycleOwner, ::updateUI)
        // Loading starts only after the observer is registered on viewLifecycleOwner, so results
        // are delivered to this view and stop when it is destroyed.
        viewModel.loadDatePresets(args.reportFilterPresets)
    }

    @Suppress("UNUSED_PARAMETER")
    private fun updateUI(dateSelectorArgs: DateSelectorFragmentArgs) {
    }

}
