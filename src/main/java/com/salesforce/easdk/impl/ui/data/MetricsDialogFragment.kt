/*
 * Shows a dialog with the performance metrics of an asset. showIn packs the PerfData into the
 * fragment arguments and shows the dialog in the calling fragment's child fragment manager. Once
 * the view is created, the same PerfData is read back from the arguments and handed to the layout
 * binding for display.
 */
package com.salesforce.easdk.impl.ui.data

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.salesforce.easdk.R
import app.ui.binding.PerfDetailsBinding as TcrmMetricsBinding
import com.salesforce.easdk.impl.analytic.perf.PerfData
import dialog.BaseDialogFragment
import app.scripting.ViewBindingProperty

/**
 * Fragment to open metrics dialog representing asset/dashboard node level metrics
 */
class MetricsDialogFragment : BaseDialogFragment() {
    companion object {
        const val TAG = "MetricsDialogFragment"

        fun showIn(fragment: Fragment, perfData: PerfData?) {
            // A null PerfData means no metrics are available yet. The user gets a long toast
            // instead, and no dialog is shown.
            if (perfData == null) {
                Toast.makeText(
                    fragment.requireContext(),
                    "No perf data found. Please try again and wait until asset fully loads.",
                    Toast.LENGTH_LONG
                ).show()
                return
            }

            // perfData is known to be non-null here, so the Builder's null check cannot throw.
            val args = MetricsDialogFragmentArgs.Builder(perfData).build().toBundle()

            MetricsDialogFragment().apply {
                arguments = args
            }.show(fragment.childFragmentManager, TAG)
        }
    }

    private val binding: TcrmMetricsBinding by ViewBindingProperty()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tcrm_metrics, container, false)
    }

    @Suppress("DEPRECATION")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Reads the same "perfData" key that MetricsDialogFragmentArgs.toBundle writes, without
        // going through fromBundle.
        val perfData = arguments?.get("perfData") as PerfData?
        binding.perfData = perfData
    }
}
