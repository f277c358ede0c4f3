/*
 * Shows the editor for one text or number filter, using the filter spec that the list screen
 * stored on the view model shared across the report screen. The navigation arguments decide
 * whether the spinner offers number or default operators, and they carry the current operator as a
 * string. The spec's type decides whether that string is read as a runtime name or as a label, and
 * where the current value comes from. The spinner is filled before its selection is set, and the
 * text box gets the value with quotes removed.
 */
package com.salesforce.easdk.impl.ui.report.view

import android.os.Bundle
import android.view.View
import android.widget.ArrayAdapter
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import com.salesforce.easdk.R
import app.ui.binding.EditFilterBinding as TcrmFragmentOaReportFilterEditTextBinding
import app.filter.ComparisonOperator
import app.filter.GlobalFilterAdapter
import app.filter.ReportFilterItem
import app.work.StringListProvider
import reportfilter.EditTextFragmentArgs
import app.filter2.ReportFilterViewModel
import app.scripting.ViewBindingProperty

class OAReportFilterEditTextFragment : Fragment(R.layout.tcrm_fragment_oa_report_filter_edit_text) {

    private val binding: TcrmFragmentOaReportFilterEditTextBinding by ViewBindingProperty()

    /**
     * Scoped to the report screen so this screen reads the filter spec that the list screen set
     * on the same view model.
     */
    private val viewModel: ReportFilterViewModel by viewModels(ownerProducer = { reportFragment() })

    private val navArgs by navArgs<EditTextFragmentArgs>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val actionButtons = binding.includedFilterBinding
        actionButtons.title.text = viewModel.getFilterSpec()?.label
        actionButtons.primaryButton.setOnClickListener { }
        actionButtons.secondaryButton.setOnClickListener { }

        // Spinner positions index into this list, so it must be chosen before the adapter is built
        // and the selection is set.
        val validOperators = if (navArgs.isNumber)
            ComparisonOperator.numberOperators
        else
            ComparisonOperator.defaultOperators

        binding.spinner.adapter = ArrayAdapter<String>(
            binding.container.context, R.layout.tcrm_picklist_item, android.R.id.text1,
            validOperators.map {
                it.operator.label
            }
        ).apply {
            this.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        }

        // Global filter adapters carry the operator's runtime name, while report filter items
        // carry its label.
        val comparisonOperator = if (viewModel.getFilterSpec() is GlobalFilterAdapter) {
            ComparisonOperator.fromRuntimeName(navArgs.operator)
        } else {
            ComparisonOperator.fromRuntimeLabel(navArgs.operator)
        }

        // The enum ordinal serves as the spinner position, which relies on the chosen list holding
        // operators in enum order; passing false sets it without animation.
        binding.spinner.setSelection(
            comparisonOperator.ordinal,
            false
        )

        // A global filter shows its first parsed value, or an empty string if parsing yields none;
        // any other spec type throws.
        val text: String =
            when (val filterSpec = viewModel.getFilterSpec()) {
                is GlobalFilterAdapter -> StringListProvider.parseValues(filterSpec.jsFilterItem, false).getOrNull(0)
                    ?: ""
                is ReportFilterItem -> filterSpec.values
                else -> throw UnsupportedOperationException()
            }
        // Number filters show the value without commas
        val searchStringTrimmed =
            text.trim('"').filter { c -> !navArgs.isNumber || c != ',' }

        // For example, a stored "1,234" appears as 1234 in a number filter but as 1,234 in a text
        // filter.
        binding.searchEdit.setText(searchStringTrimmed)
    }
}
