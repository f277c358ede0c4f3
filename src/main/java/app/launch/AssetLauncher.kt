package app.launch

/** Stands for the asset-opening action where a failed launch is logged (the log's source object). */
class AssetLauncher
