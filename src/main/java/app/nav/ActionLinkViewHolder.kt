package app.nav

import app.ui.binding.IconLabelBinding
import e2.q0_2

/**
 * Passes binding.d to the base; both callbacks are only stored here.
 */
class ActionLinkViewHolder(val binding: IconLabelBinding, val onLinkClicked: PickerCallback, val onActionClicked: PickerCallback) : q0_2(binding.d)
