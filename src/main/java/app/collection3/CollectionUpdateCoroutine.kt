/*
 * Folds each emitted collection into the open summary; a null collection, or no open summary,
 * changes nothing.
 */
package app.collection3

import app.analytics.CollectionSummary
import com.salesforce.easdk.impl.data.collection.Collection

internal suspend fun CollectionViewModel.updateCollectionSummary(collection: Collection?) {
    if (collection == null) return
    summary?.let { (it as CollectionSummary).updateWith(collection) }
}
