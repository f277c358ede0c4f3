package app.services

/** The service that the SDK registers for the CRMA product (see BrowseLifecycleObserver). */
typealias CrmaService = app.analytics2.EventLogger
