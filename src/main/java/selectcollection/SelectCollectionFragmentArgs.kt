/*
 * Moves the asset id and asset type between a Bundle and a typed value: toBundle writes both under
 * fixed keys, and fromBundle reads them back under the same keys.
 */
package selectcollection

import android.os.Bundle
import androidx.navigation.NavArgs
import com.salesforce.easdk.impl.data.shared.AssetType

/** The select-collection screen's arguments: the asset to add (both required, non-null), as its directions write them. */
data class SelectCollectionFragmentArgs(val assetId: String, val assetType: AssetType) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply {
        putString("assetId", assetId)
        putSerializable("assetType", assetType)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): SelectCollectionFragmentArgs {
            // Gives the bundle this class's loader, so the serialized AssetType can be resolved
            // when it is read.
            bundle.classLoader = SelectCollectionFragmentArgs::class.java.classLoader
            val assetId = requireNotNull(bundle.getString("assetId")) {
                "Required argument \"assetId\" is missing or null"
            }
            // A missing or null value fails in requireNotNull with IllegalArgumentException; a
            // value of another type fails the cast with ClassCastException.
            val assetType = requireNotNull(bundle.getSerializable("assetType") as AssetType?) {
                "Required argument \"assetType\" is missing or null"
            }
            return SelectCollectionFragmentArgs(assetId, assetType)
        }
    }
}
