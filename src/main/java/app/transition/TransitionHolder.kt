package app.transition

/** What a dashboard page transition hands to its end listener (the class stands in dashboard, where the listener reads it). */
typealias TransitionHolder = dashboard.TransitionHolder
