package elsalor

import app.ui.binding.TextOnlyBindingBase

/**
 * Keeps the text-only binding, and its root view is passed to CustomViewHolder.
 */
class BindingViewHolder(binding: TextOnlyBindingBase) : CustomViewHolder(binding.getRoot()) {
    val binding: TextOnlyBindingBase

    init {
        this.binding = binding
    }
}
