/*
 * Hosts the report screens in their own navigation layer. It inflates fragment_report_nav and
 * resolves a NavController from the first child NavHostFragment, or else the enclosing one. Once
 * the view exists, it installs the report_nav_inner graph if the controller has none, with a start
 * destination chosen by a feature flag.
 */
package app.chart.picker

import com.salesforce.easdk.R

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import app.featureflags.FeatureFlagStore
import app.ui.accessibility.BaseFragment

class ReportNavFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_report_nav,
            container,
            false
        )
    }

    /**
     * Lazy, so the child fragments are inspected on first use after the view is inflated, not at
     * construction.
     */
    val navController: NavController by lazy {
        childFragmentManager.fragments.filterIsInstance<NavHostFragment>().firstOrNull()?.navController
            ?: findNavController()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        //If a Nested Nav graph does not exist 'graph' throws an java.lang.IllegalStateException
        try {
            // Reading graph only probes; a controller that already has a graph is left as it is.
            navController.graph
        } catch (e: IllegalStateException) {
            val navGraph =
                navController.navInflater.inflate(R.navigation.report_nav_inner)
            if (FeatureFlagStore.isEnabled("android.com.salesforce.chatter.plugins.oa.reportLens")) {
                navGraph.setStartDestination(R.id.reportLensFragment)
            } else {
                navGraph.setStartDestination(R.id.reportFragment)
            }

            // The fragment's arguments become the start destination's arguments.
            navController.setGraph(navGraph, arguments)
        }
    }
}
