package sdk.bootstrap

/** The SDK's value factory as the report view models take it: kind 28 gives a new OA PerfLogger. */
typealias PerfLoggerProvider = ServiceFactory
