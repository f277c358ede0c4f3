package app.databinding

/** The text widget's binding (layout 2131558721). */
typealias ItemContainerBinding = app.ui.binding.ViewTextBinding
