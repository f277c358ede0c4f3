package app.databinding

/** A date preset row's binding (tcrm_date_preset_item: its label and selected icon), as PresetViewHolder takes it. */
typealias DatePresetBinding = app.ui.binding.ImageTextBinding4
