package runnables

/** The deferred dashboard action (kind 27 applies a dashboard's data to its fragment). */
typealias DashboardRunnable = app.lens.actions.TaskRunnable
