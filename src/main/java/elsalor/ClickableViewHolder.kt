package elsalor

import app.ui.binding.ImageTextBindingBase

/**
 * Keeps the image-text binding and the given DispatchLambda as onClick, with the root view
 * passed up.
 */
class ClickableViewHolder(
    binding: ImageTextBindingBase,
    onClick: DispatchLambda,
) : RiSelectionHolder(binding.getRoot()) {
    val binding: ImageTextBindingBase
    val onClick: DispatchLambda

    init {
        this.binding = binding
        this.onClick = onClick
    }

    /** A dashboard tile picked: its id goes to the click callback. */
    fun onDashboardSelected(dashboardId: String) {
        onClick(dashboardId)
    }
}
