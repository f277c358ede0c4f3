package app.date

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import dateFilter.DateFilterViewModel

abstract class ViewModelFragment : Fragment() {
    abstract fun onViewModelReady()

    /**
     * The view model is the date selector's (the parent fragment's), which its pages share. Its
     * store, creation extras and factory all come from that owner.
     */
    val viewModel: DateFilterViewModel
    by run {
        val ownerProducer: () -> Fragment = { requireParentFragment() }
        // The owner is resolved on first use, without synchronisation.
        val owner = lazy<ViewModelStoreOwner>(LazyThreadSafetyMode.NONE) { ownerProducer() }
        createViewModelLazy(
           DateFilterViewModel::class,
           { owner.value.viewModelStore },
           { (owner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty },
           DispatchLambda(0, this, owner) as () -> ViewModelProvider.Factory)
    }

    final override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Subclasses are notified only after the base activity-created work has finished.
        this.onViewModelReady()
    }
}
