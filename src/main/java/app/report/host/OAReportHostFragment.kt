/*
 * Hosts an OA report screen: it installs a toolbar with an up button and, unless the container
 * already holds a report, builds an OAReportFragment from its navigation arguments and adds it. If
 * SDK setup is still pending at creation, it dispatches back. On destroy it clears the dashboard
 * cache entries and the runtime state cache, and resets the JS runtime under a tag as well as the
 * EclairNG SDK view state.
 */
package app.report.host

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.chart.picker.FilterArgs
import app.dashboard3.DashboardCacheHolder
import app.datefilter.ClickDispatcher
import q5.DashboardCache
import com.salesforce.analytics.chart.eclairng.util.EclairNGSdkManager
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSInsightsRuntimeStateCache
import com.salesforce.easdk.impl.bridge.runtime.runtime2.JSRuntime
import com.salesforce.easdk.impl.ui.report.view.OAReportFragment
import app.ui.binding.ToolbarBindingImpl as TcrmFragmentHostOaReportBinding
import observer.ScreenLifecycleObserver
import sdk.bootstrap.AnalyticsSdk
import androidx.appcompat.app.AppCompatActivity
import app.scripting.ViewBindingProperty
import java.util.HashMap

class OAReportHostFragment : Fragment(R.layout.tcrm_fragment_host_oa_report) {

    /**
     * The binding is read only in onViewCreated, where the toolbar view exists.
     */
    private val binding: TcrmFragmentHostOaReportBinding by ViewBindingProperty()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dispatching back does not stop onCreate, so the fragment still finishes being created.
        if (AnalyticsSdk.isSetupPending) {
            (activity as? AppCompatActivity)?.getBackDispatcher()?.dispatchBack()
        }
    }

    override fun onDestroy() {
        // Drop the cached runtime state of this report host
        val tag = "OAReportHost"
        (DashboardCacheHolder.instance.cache as DashboardCache).entries.clear()
        JSInsightsRuntimeStateCache.getInstance().clearCache()
        JSRuntime.reset(tag)
        EclairNGSdkManager.resetOnExitView()
        super.onDestroy()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        // The observer is bound to the view lifecycle, so it follows the view rather than the
        // fragment.
        viewLifecycleOwner.lifecycle.addObserver(ScreenLifecycleObserver())
        (activity as? AppCompatActivity)?.let {
            val toolbar = binding.toolbar
            // The toolbar becomes the support action bar before supportActionBar is read below, so
            // the up button is enabled on this toolbar.
            it.getDelegate().setSupportActionBar(toolbar)
        }
        (activity as? AppCompatActivity)?.supportActionBar?.setDisplayHomeAsUpEnabled(true)
        binding.toolbar.setNavigationOnClickListener(ClickDispatcher(this, 7))
        // When the container already holds an OAReportFragment, such as one restored after
        // recreation, no second one is built or added.
        if (childFragmentManager.findFragmentById(R.id.container) !is OAReportFragment) {
            val navArgs = FilterArgs.fromBundle(this@OAReportHostFragment.requireArguments())
            val reportId: String = navArgs.getReportId()
            val entryPoint = navArgs.getEntryPoint()
                ?: throw IllegalArgumentException("Entry point cannot be null for report")
            val linkedFilters = navArgs.getLinkedFilters()
            val fragment = OAReportFragment()
            val values = HashMap<String, Any?>()
            if (reportId == null) {
                throw IllegalArgumentException("Argument \"reportId\" is marked as non-null but was passed a null value.")
            }
            values["reportId"] = reportId
            values["entryPoint"] = entryPoint
            values["linkedFilters"] = linkedFilters
            val fragmentArgs = FilterArgs(values)
            val bundle = Bundle()
            val argumentMap = fragmentArgs.arguments
            if (argumentMap.containsKey("reportId")) {
                bundle.putString("reportId", argumentMap["reportId"] as String?)
            }
            // Each value is copied as a string only when its key is present, except linkedFilters,
            // which is always written, as null when absent.
            if (argumentMap.containsKey("entryPoint")) {
                bundle.putString("entryPoint", argumentMap["entryPoint"] as String?)
            }
            if (argumentMap.containsKey("linkedFilters")) {
                bundle.putString("linkedFilters", argumentMap["linkedFilters"] as String?)
            } else {
                bundle.putString("linkedFilters", null)
            }
            fragment.arguments = bundle
            val transaction = childFragmentManager.beginTransaction()
            // The tag joins a prefix and the report id, so report "abc" gets the tag
            // "oa-report-abc".
            transaction.add(R.id.container, fragment, "oa-report-" + navArgs.getReportId())
            transaction.commit()
        }
    }

    companion object
}
