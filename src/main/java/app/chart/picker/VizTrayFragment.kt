/*
 * The fragment shows the selectable viz types in a four-column grid backed by a VizTypeSelector
 * adapter. Its view model is resolved through the parent fragment, so both fragments see the same
 * ReportFilterViewModel. The adapter is built lazily from that view model's current type and type
 * list. The parent must be attached when viewModel or adapter is first read, or
 * requireParentFragment throws.
 */
package app.chart.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.recyclerview.widget.GridLayoutManager
import app.datefilter.ViewModelStoreLambda
import app.date.DispatchLambda
import app.filter2.ReportFilterViewModel
import app.lambdas.ProducerLambda
import app.scripting.ViewBindingProperty
import app.ui.accessibility.BaseFragment
import app.ui.binding.RecyclerBindingBase2
import com.salesforce.easdk.R

/**
 * Tray fragment for choosing a viz type from a grid.
 */
class VizTrayFragment : BaseFragment() {

    // The view model is shared with the parent fragment.
    val viewModel: ReportFilterViewModel by run {
        // The parent fragment is resolved once and reused by the store, extras and factory
        // producers. NONE mode adds no locking, so this should only be read from one thread.
        val ownerLazy = lazy(LazyThreadSafetyMode.NONE, ProducerLambda(DeferredProvider(this, 0), 29))
        createViewModelLazy(
            ReportFilterViewModel::class,
            ViewModelStoreLambda(ownerLazy, 10) as () -> ViewModelStore,
            ViewModelStoreLambda(ownerLazy, 11) as () -> CreationExtras,
            DispatchLambda(7, this, ownerLazy) as () -> ViewModelProvider.Factory
        )
    }

    private val binding: RecyclerBindingBase2 by ViewBindingProperty()

    /**
     * The adapter is created on first access. It captures the current viz type and the type list
     * at that moment.
     */
    private val adapter: Any? by lazy(DeferredProvider(this, 1))

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.tcrm_view_tray, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The grid has four columns.
        binding.recyclerView.setLayoutManager(GridLayoutManager(requireContext(), 4))
        binding.recyclerView.setAdapter(adapter as VizTypeSelector)
    }

    companion object
}
