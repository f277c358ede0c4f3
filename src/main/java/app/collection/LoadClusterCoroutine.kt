/*
 * Loads the model's collection cluster and publishes each outcome to clusterState, keeping the
 * last loaded cluster alongside any error.
 */
package app.collection

import kotlinx.coroutines.CoroutineScope

class LoadClusterCoroutine(
    private val model: CollectionModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Clears the previous error but keeps the previous cluster, so observers can keep showing
        // old data while the reload runs.
        model.clusterState.value.setValue(Pair(model.clusterState.value.value?.first, null))
        try {
            val result = model.collectionRepo.getCollectionAndAssets(
                model.collectionId,
                5,
                false
            )
            model.clusterState.value.setValue(Pair(result, null))
        } catch (err: Throwable) {
            // On failure, keeps the previous cluster so an error does not blank out what was
            // already shown.
            model.clusterState.value.setValue(Pair(model.clusterState.value.value?.first, err))
        }
    }
}
