/*
 * Shows the feature flags in a list and lets the user reload or toggle them. Taps go to the view
 * model, which publishes a fresh list through its LiveData, and the observer passes each list to
 * the adapter. The list stays empty until refresh is tapped, since nothing else loads it.
 */
package com.salesforce.analytics.foundation.featureflag

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.salesforce.analytics.foundation.R
import app.scripting.ViewBindingProperty
import databinding.FragmentFeatureFlagsBinding
import app.featureflags.FeatureFlagAdapter
import app.featureflags.FeatureFlagItemListener

internal class FeatureFlagSettingsFragment : Fragment(R.layout.fragment_feature_flags) {

    internal val binding: FragmentFeatureFlagsBinding by ViewBindingProperty<FragmentFeatureFlagsBinding>()

    /**
     * The Impl type is what viewModels instantiates, while the fragment uses only the abstract
     * contract.
     */
    val viewModel: FeatureFlagViewModel by viewModels<FeatureFlagViewModel.FeatureFlagViewModelImpl>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setHasOptionsMenu(true)

        binding.refresh.setOnClickListener { viewModel.refreshFlags() }
        binding.flags.layoutManager = LinearLayoutManager(context)
        // Item clicks pass just the flag identifier, so the view model looks the flag up in its
        // current list.
        binding.flags.adapter = FeatureFlagAdapter(FeatureFlagItemListener {
            viewModel.toggleFlag(it.identifier)
        })

        // Tied to viewLifecycleOwner, so updates stop once this fragment's view is destroyed.
        viewModel.flags.observe(viewLifecycleOwner) { flags ->
            (binding.flags.adapter as FeatureFlagAdapter).submitList(flags)
        }
    }

}
