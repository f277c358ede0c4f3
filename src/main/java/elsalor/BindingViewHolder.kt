package elsalor

import app.ui.binding.TextOnlyBindingBase

/**
 * Keeps the text-only binding, and its root view is passed to RiSelectionHolder.
 */
class BindingViewHolder(binding: TextOnlyBindingBase) : RiSelectionHolder(binding.getRoot()) {
    val binding: TextOnlyBindingBase

    init {
        this.binding = binding
    }
}
