package app.datefilter

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * The owner is read from lazyOwner only when invoked. Owners without a default factory get empty
 * creation extras rather than failing.
 */
class ViewModelStoreLambda(@JvmField val lazyOwner: Lazy<ViewModelStoreOwner>, @JvmField val kind: Int) : () -> Any? {
    // Even kinds up to 28 yield the owner's store; every other kind yields its default creation extras.
    override fun invoke(): Any? = when (kind) {
        0, 2, 4, 6, 8, 10, 12, 14, 16, 18, 20, 22, 24, 26, 28 -> lazyOwner.value.viewModelStore
        else -> (lazyOwner.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?: CreationExtras.Empty
    }
}
