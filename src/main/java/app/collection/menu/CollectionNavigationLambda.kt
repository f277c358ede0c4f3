/*
 * A no-argument callback bound to the assets fragment. Kind 0 returns a CollectionViewModelFactory
 * built from the fragment's arguments. Any other kind navigates to AddToCollectionDirections for
 * the view model's collectionId and returns Unit.
 */
package app.collection.menu

import androidx.navigation.fragment.findNavController
import com.salesforce.easdk.impl.ui.collection.view.CollectionAssetsFragment
import app.collection3.CollectionViewModelFactory

class CollectionNavigationLambda(
    @JvmField val fragment: CollectionAssetsFragment,
    @JvmField val kind: Int
) : () -> Any {
    override fun invoke(): Any {
        when (kind) {
            0 -> return CollectionViewModelFactory(fragment.arguments)
            else -> {
                val collectionId = fragment.viewModel.collectionId
                val action = AddToCollectionDirections(collectionId)
                fragment.findNavController().navigate(action)
                return Unit
            }
        }
    }
}
