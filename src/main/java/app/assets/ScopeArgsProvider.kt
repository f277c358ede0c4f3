/*
 * Supplies the pager view-model factory. Kind 0 builds it from the fragment's arguments and
 * consumes the scope entry; other kinds return the factory held in fragment.adapter, which must be
 * an AssetsPagerVMFactory or the cast throws.
 */
package app.assets

import android.os.Bundle
import assets.AssetsArgs as AnchorView
import tabs.AssetsPagerVMFactory
import com.salesforce.easdk.impl.ui.browse.tabs.view.AssetsPagerFragment

class ScopeArgsProvider(val fragment: AssetsPagerFragment,
                        val kind: Int) : Function0<AssetsPagerVMFactory> {
    override fun invoke(): AssetsPagerVMFactory {
        when (kind)
        {
            0 -> {
                // Null arguments are read as an empty bundle, so fromBundle sees no scope.
                val scope = AnchorView.fromBundle(fragment.arguments ?: Bundle(0))
                // The scope argument is only read once
                val arguments = fragment.arguments
                arguments?.remove("scope")
                fragment.arguments = arguments
                // The factory keeps the scope parsed before the entry was removed.
                return AssetsPagerVMFactory(scope)
            }
            else -> return fragment.adapter.value as AssetsPagerVMFactory
        }
    }
}
