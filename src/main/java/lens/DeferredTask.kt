package lens

/** The task runnable that finishes a constraint-tracking worker's future, under the name the dispatchers use. */
typealias DeferredTask = app.lens.actions.TaskRunnable
