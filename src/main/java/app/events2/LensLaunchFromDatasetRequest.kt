/*
 * Names a dataset, its label and the entry point for opening a lens.
 */
package app.events2

data class LensLaunchFromDatasetRequest(
    val datasetId: String,
    val label: String,
    val entryPoint: String,
)
