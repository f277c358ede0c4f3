/*
 * Carries the add-assets screen's collection id between navigation and the fragment: toBundle
 * writes it under the key "collectionId", and fromBundle reads it back, throwing
 * IllegalArgumentException when the key is missing or maps to null.
 */
package app.assets2

import android.os.Bundle
import androidx.navigation.NavArgs

/** The add-assets screen's argument: the collection the picked assets go into (required, non-null). */
data class AssetsFragmentArgs(val collectionId: String) : NavArgs {
    fun toBundle(): Bundle = Bundle().apply { putString("collectionId", collectionId) }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): AssetsFragmentArgs {
            // Sets the loader the bundle unparcels its values with before any value is read.
            bundle.classLoader = AssetsFragmentArgs::class.java.classLoader
            require(bundle.containsKey("collectionId")) {
                "Required argument \"collectionId\" is missing and does not have an android:defaultValue"
            }
            val collectionId = requireNotNull(bundle.getString("collectionId")) {
                "Argument \"collectionId\" is marked as non-null but was passed a null value."
            }
            return AssetsFragmentArgs(collectionId)
        }
    }
}
