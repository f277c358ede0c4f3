package com.salesforce.easdk.impl.data.collection

/**
 * The outcome of adding assets to collections: one operation for each asset and collection pair,
 * in the order they ran.
 */
data class AddAssetToCollectionSummary(val operations: List<Operation>) {

    /** The add of [assetId] to [collectionId], and what came of it. */
    data class Operation(val assetId: String, val collectionId: String, val result: Result)

    sealed class Result {
        /** Added: the collection item that the server created. */
        data class Success(val item: CollectionItem) : Result()

        /** The asset was already in the collection. */
        object Duplicate : Result()

        data class Error(val throwable: Throwable) : Result()
    }

    /** The results grouped by collection id, built on first use. */
    private val resultsByCollectionId = lazy(AddAssetToCollectionThunk(this, 0))

    /** The results of the adds to [collectionId]; empty when none went to it. */
    @Suppress("UNCHECKED_CAST")
    fun getResultsByCollectionId(collectionId: String): List<Result> =
        (resultsByCollectionId.value as Map<String, List<Result>>)[collectionId].orEmpty()

    companion object {
        @JvmStatic
        fun getCollectionName(summary: AddAssetToCollectionSummary): Map<String, List<Result>> =
            summary.operations.groupBy({ it.collectionId }, { it.result })

        @JvmStatic
        fun getAssetName(summary: AddAssetToCollectionSummary): Map<String, List<Result>> =
            summary.operations.groupBy({ it.assetId }, { it.result })
    }
}
