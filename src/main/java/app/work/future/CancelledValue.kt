package app.work.future

/** What a cancelled [SettableTaskFuture] holds as its value. */
class CancelledValue(@JvmField val wasInterrupted: Boolean)
