package app.vallelio

/**
 * isSelected is true for the asset matching the selected dashboard id.
 */
internal data class SelectableAsset(
    val label: String,
    val id: String,
    val isSelected: Boolean
)
