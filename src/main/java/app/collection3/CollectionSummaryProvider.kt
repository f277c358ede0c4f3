package app.collection3

import app.analytics.CollectionSummary
import app.analytics.EntryPoint

// Default provider to create new CollectionSummary objects.
object CollectionSummaryProvider : (EntryPoint) -> CollectionSummary {
    /**
     * Each call builds a new summary from the entry point's value.
     */
    override fun invoke(entryPoint: EntryPoint): CollectionSummary = CollectionSummary(entryPoint.value)
}
