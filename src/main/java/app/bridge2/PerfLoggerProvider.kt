package app.bridge2

/** The report view models' perf logger source: the SDK's value factory (kind 28, a new OA PerfLogger). */
typealias PerfLoggerProvider = sdk.bootstrap.ServiceFactory
