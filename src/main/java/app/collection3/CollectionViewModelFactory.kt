/*
 * Creates the collection-related view models by testing the requested class against a fixed list
 * of base types. Each one is built from the shared repository instances and, where needed, from
 * navigation arguments read from the Bundle given at construction. A branch matches when the
 * requested class is that base type or one of its supertypes, and the first match wins, so a broad
 * request such as ViewModel itself gets CollectionViewModel2. Classes that match no branch throw
 * IllegalArgumentException.
 */
package app.collection3

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.assets2.AssetsFragmentArgs
import app.collection.BaseCollectionViewModel
import app.collection.CollectionModel
import app.collection.CollectionModelBase
import app.collection.add.AssetViewModel
import app.collection.add.CollectionAddViewModel
import app.collection.editor.CollectionEditorFragmentArgs
import app.collection2.BaseViewModel
import com.salesforce.easdk.impl.data.FavoritesRepo
import com.salesforce.easdk.impl.data.assets.WaveAssetsRepo
import com.salesforce.easdk.impl.data.collection.CollectionRepo
import selectcollection.SelectCollectionFragmentArgs
import widget.state.SelectCollectionViewModel
import widget.state.WidgetViewModel
import app.collection.menu.CollectionAssetsFragmentArgs

class CollectionViewModelFactory(
    val arguments: Bundle?
) : ViewModelProvider.Factory  {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        var viewModel = when {
            modelClass.isAssignableFrom(CollectionBaseViewModel2::class.java) -> {
                val collectionRepo = CollectionRepo.instance
                val favoritesRepo = FavoritesRepo.instance
                CollectionViewModel2(collectionRepo, favoritesRepo)
            }
            modelClass.isAssignableFrom(CollectionBaseViewModel::class.java) -> {
                // A null Bundle is replaced by an empty one before its arguments are parsed; the
                // branches that follow do the same.
                val args = CollectionAssetsFragmentArgs.fromBundle(arguments ?: Bundle())
                val collectionRepo = CollectionRepo.instance
                val favoritesRepo = FavoritesRepo.instance
                CollectionViewModel(args, collectionRepo, favoritesRepo)
            }
            modelClass.isAssignableFrom(BaseViewModel::class.java) -> {
                val args = CollectionEditorFragmentArgs.fromBundle(arguments ?: Bundle())
                val collectionRepo = CollectionRepo.instance
                // The name is fully qualified because this package has its own
                // CollectionViewModel.
                app.collection2.CollectionViewModel(args, collectionRepo)
            }
            modelClass.isAssignableFrom(WidgetViewModel::class.java) -> {
                val args = SelectCollectionFragmentArgs.fromBundle(arguments ?: Bundle())
                val collectionRepo = CollectionRepo.instance
                SelectCollectionViewModel(args, collectionRepo)
            }
            modelClass.isAssignableFrom(AssetViewModel::class.java) -> {
                val args = AssetsFragmentArgs.fromBundle(arguments ?: Bundle())
                val collectionRepo = CollectionRepo.instance
                val wavesRepo = WaveAssetsRepo.instance
                CollectionAddViewModel(args, collectionRepo, wavesRepo)
            }
            // Needs no navigation arguments, only the collection repository.
            modelClass.isAssignableFrom(BaseCollectionViewModel::class.java) -> app.collection.CollectionViewModel(
                CollectionRepo.instance
            )
            modelClass.isAssignableFrom(CollectionModelBase::class.java) -> {
                // The !! throws NullPointerException when the Bundle is null or holds no
                // collectionId string; this branch gets no empty-Bundle fallback.
                val id  = arguments?.getString("collectionId")!!
                val collectionRepo = CollectionRepo.instance
                CollectionModel(id, collectionRepo)
            }
            else -> throw IllegalArgumentException("Unsupported view model class, ${modelClass}")
        }

        // The cast to T is unchecked because of type erasure, so a branch producing the wrong type
        // fails only where the caller uses the result.
        return viewModel as T
    }
}
