/*
 * Matches every collection when the filter text is blank, otherwise only those whose label
 * contains that text.
 */
package app.collection

import com.salesforce.easdk.impl.data.collection.Collection

class CollectionLabelFilter(val label: String) : (Collection) -> Boolean {
    override fun invoke(collection: Collection): Boolean = label.isBlank() || collection.label.orEmpty().contains(label)
}
