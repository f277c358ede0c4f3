package suppliers

/** Makes a lazily created SDK value by kind: the SDK's ServiceFactory. */
typealias LazySupplier = sdk.bootstrap.ServiceFactory
