package app.vallelio

/**
 * isSelected is true for the asset matching the selected dashboard id.
 */
internal data class SelectableAsset(
    val label: String,
    val id: String,
    val isSelected: Boolean
) {
    /** The id under the name the asset list's click handler (SwitchLambda) reads. */
    val assetId: String get() = id
}
