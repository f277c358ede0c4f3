package app.nav

import app.ui.binding.IconLabelBinding
import androidx.recyclerview.widget.RecyclerView

/**
 * Passes binding.root to the base; both callbacks are only stored here.
 */
internal class ActionLinkViewHolder(val binding: IconLabelBinding, val onLinkClicked: PickerCallback, val onActionClicked: PickerCallback) : RecyclerView.ViewHolder(binding.root)
