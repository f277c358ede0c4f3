/*
 * Adapts a callback that takes one untyped value to several home-screen actions, chosen by type at
 * construction. Each branch casts the value to what its action expects, so passing the wrong kind
 * throws ClassCastException. Cases 0 to 2 update views in the fragment's binding, case 3
 * navigates, and the remaining cases call into the fragment's view model.
 */
package app.callbacks

import app.favorites.FavoritesState
import android.view.View
import androidx.navigation.fragment.findNavController
import com.salesforce.easdk.R
import com.salesforce.easdk.impl.data.home.HomeAsset
import com.salesforce.easdk.impl.data.home.HomeListItem
import com.salesforce.easdk.impl.ui.home.view.AnalyticsHomeFragment
import selectcollection.HomeSelectBuilder

// [type] selects the action: 0 zero state, 1-2 carousels, 3-6 item menu entries
internal class HomeActionListener(val fragment: AnalyticsHomeFragment, val type: Int) : Function1<Any?, Unit> {

    override operator fun invoke(o: Any?) {

        when (type) {
            0 -> {
                // A null value leaves the empty state view unchanged.
                val show = o as Boolean?
                show?.let {
                    fragment.getBinding().emptyState.setVisibility(if (it) View.VISIBLE else View.GONE)
                }
            }
            1 -> {
                val recents = o as FavoritesState
                fragment.updateCarousel(fragment.getBinding().topCarousel, recents)
            }
            2 -> {
                val favorites = o as FavoritesState
                fragment.updateCarousel(fragment.getBinding().bottomCarousel, favorites)
            }
            3 -> {
                val asset = o as HomeListItem
                val assetId = asset.assetId
                val assetType = asset.assetType
                val args = HashMap<String, Any>()
                if (assetId == null) {
                    // Both ids are checked before navigation, so a missing one throws and nothing
                    // is pushed onto the back stack.
                    throw IllegalArgumentException("Argument \"assetId\" is marked as non-null but was passed a null value.")
                }
                args.put("assetId", assetId)
                if (assetType == null) {
                    throw IllegalArgumentException("Argument \"assetType\" is marked as non-null but was passed a null value.")
                }
                args.put("assetType", assetType)
                fragment.findNavController().navigate(R.id.action_homeFragment_to_commonProperties, HomeSelectBuilder(args).toBundle())
            }
            4 -> {
                val item = o as HomeListItem
                // Items that are not HomeAsset pass a null collection item id.
                fragment.getViewModel().removeCollectionItem((item as? HomeAsset)?.collectionItemId)
            }
            5 -> {
                val item = o as HomeListItem
                fragment.getViewModel().addFavorite(item.assetId)
            }
            else -> {
                // Every type other than 0 to 5 removes a favorite, not only 6.
                val item = o as HomeListItem
                fragment.getViewModel().removeFavorite(item.assetId)
            }
        }

    }
}
