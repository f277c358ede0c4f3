package app.collection

/** The text widget's view, which its binding's layout is inflated into. */
typealias ItemContainerView = app.widget2.WidgetTextView
