package app.databinding

/** The date selector widget's binding (tcrm_widget_date), as AbsoluteViewHolder takes it. */
typealias DateSelectorBinding = app.ui.binding.WidgetRowsBinding
