package databinding

/** The dashboard screen's binding, under the name the tab widgets read it by. */
typealias DashboardBinding = app.ui.binding.DashboardBinding2
