/*
 * Collects yes/no and count attributes for a collection, starting from defaults that updateWith
 * overwrites; updated tells whether the last update finished.
 */
package app.analytics

import android.support.v4.media.session.a_2
import com.salesforce.easdk.impl.data.collection.Collection

class CollectionSummary(val entryPoint: String) : Constants {
    @get:JvmName("attributesValue")
    private val attributes: MutableMap<String, String> by lazy {
        mutableMapOf(
            Pair("Has Description", "No"),
            Pair("Is Personal", "No"),
            Pair("Is Pinned", "No"),
            Pair("Number of Items", "0"),
            Pair("User Role", "Unknown"),
            Pair("Filtered Collection", "No")
        )
    }

    fun getAttributes(): MutableMap<String, String> {
        return attributes
    }

    var updated = false
    fun updateWith(collection: Collection) {
        try {
            attributes["Has Description"] =
                if (collection.description.isNullOrBlank()) "No" else "Yes"
            val creator = collection.createdBy?.userId
            // Yes when no share goes to anyone but the creator, including when there are no
            // shares; with a null creator, any share with a non-null id gives No.
            attributes["Is Personal"] = collection.shares
                .let { shares ->
                    if (shares.any { it.sharedWithId != creator }) "No" else "Yes"
                }

            attributes["Is Pinned"] = if (collection.isPinned) "Yes" else "No"
            attributes["Number of Items"] = collection.numberOfItems.toString()

            // A collection with none of the three permissions throws IllegalStateException, which
            // is caught below; the four attributes set above keep their new values while User Role
            // keeps its old one.
            collection.permissions.let { perm ->
                attributes["User Role"] = when {
                    perm.manage -> "Owner"
                    perm.modify -> "Collaborator"
                    perm.view -> "Viewer"
                    else -> error("Should not have access to view this Collection")
                }
            }
            this.updated = true
        } catch (e: IllegalStateException) {
            this.updated = false
            a_2.v(e, this, "CollectionSummary::updateWith")
        }
    }
}
