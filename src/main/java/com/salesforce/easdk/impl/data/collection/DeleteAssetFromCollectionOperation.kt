/*
 * Records the outcome of removing one item from a collection, pairing both ids with success or
 * error.
 */
package com.salesforce.easdk.impl.data.collection

/**
 * The private constructor means instances come only from fail or success below.
 */
class DeleteAssetFromCollectionOperation private constructor(
    val collectionId: String,
    val collectionItemId: String,
    val result: Result
) {

    sealed class Result {
        class Error(val throwable: Throwable) : Result()
        /**
         * A singleton, so successes carry no detail beyond the ids.
         */
        object Success : Result()
    }

    companion object {

        fun fail(
            collectionId: String,
            collectionItemId: String,
            throwable: Throwable
        ): DeleteAssetFromCollectionOperation {
            return DeleteAssetFromCollectionOperation(collectionId, collectionItemId, Result.Error(throwable))
        }

        fun success(collectionId: String, collectionItemId: String): DeleteAssetFromCollectionOperation {
            return DeleteAssetFromCollectionOperation(collectionId, collectionItemId, Result.Success)
        }
    }
}
