package app.collection

import app.async.TaskScope

class LoadClusterCoroutine(
    private val model: CollectionModel
) : suspend (TaskScope) -> Unit {
    override suspend fun invoke(scope: TaskScope) {
        // Pairs the previous cluster with a null error before loading, so earlier data stays
        // available meanwhile.
        model.clusterState.value.j(Pair(model.clusterState.value.d()?.first, null))
        try {
            val result = model.collectionRepo.getCollectionAndAssets(
                model.collectionId,
                5,
                false
            )
            model.clusterState.value.j(Pair(result, null))
        } catch (err: Throwable) {
            // On failure the previous cluster is kept alongside the error rather than dropped.
            model.clusterState.value.j(Pair(model.clusterState.value.d()?.first, err))
        }
    }
}
