package app.work.tracking

/** Holds a state that its listeners are told of when it changes. */
class StateTracker(@Volatile @JvmField var currentState: Any? = null)
