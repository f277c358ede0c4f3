package selectcollection

import com.salesforce.easdk.impl.data.shared.AssetType

/** The select-collection screen's arguments builder, in the form its callers use. */
object SelectCollectionArgs {
    class Builder(private val assetId: String, private val assetType: AssetType) {
        fun build(): SelectCollectionFragmentArgs = SelectCollectionFragmentArgs(assetId, assetType)
    }
}
