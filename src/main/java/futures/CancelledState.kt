package futures

/** What a cancelled task future holds as its value, under the name the dispatchers use. */
typealias CancelledState = app.work.future.CancelledValue
