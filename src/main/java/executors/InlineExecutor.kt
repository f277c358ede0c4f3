package executors

/** The executor that runs each task on the handing thread, under the name the dispatchers use. */
typealias InlineExecutor = SimpleExecutor
