package selectcollection

import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/**
 * Arguments of the home screen's move to an asset's common properties (assetId, assetType), keyed
 * by name as the navigation graph reads them.
 */
class HomeSelectBuilder(map: Map<String, Any>) {

    @JvmField
    val arguments: HashMap<String, Any> = HashMap(map)

    fun toBundle(): Bundle = Bundle().also { bundle ->
        for ((name, value) in arguments) {
            when (value) {
                is String -> bundle.putString(name, value)
                is Parcelable -> bundle.putParcelable(name, value)
                is Serializable -> bundle.putSerializable(name, value)
                else -> throw UnsupportedOperationException(
                    "${value.javaClass.name} can't be put in a Bundle: $name")
            }
        }
    }
}
