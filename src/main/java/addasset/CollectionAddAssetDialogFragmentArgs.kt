package addasset

import android.os.Bundle
import androidx.navigation.NavArgs

/** The arguments of the add-assets dialog, handed on as they are to the screen it hosts. */
class CollectionAddAssetDialogFragmentArgs(private val arguments: Bundle) : NavArgs {
    fun toBundle(): Bundle = Bundle(arguments)

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): CollectionAddAssetDialogFragmentArgs = CollectionAddAssetDialogFragmentArgs(bundle)
    }
}
