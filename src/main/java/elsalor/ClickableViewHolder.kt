package elsalor

import app.ui.binding.ImageTextBindingBase

/**
 * Keeps the image-text binding and the given CategoryViewHolder as onClick, with the root view
 * passed up.
 */
class ClickableViewHolder(
    binding: ImageTextBindingBase,
    onClick: CategoryViewHolder,
) : CustomViewHolder(binding.getRoot()) {
    val binding: ImageTextBindingBase
    val onClick: CategoryViewHolder

    init {
        this.binding = binding
        this.onClick = onClick
    }
}
