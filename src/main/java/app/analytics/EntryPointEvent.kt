package app.analytics

/** An analytics event that records where the user came from ([entryPoint], e.g. "Collections Tab"). */
class EntryPointEvent(val entryPoint: String)
