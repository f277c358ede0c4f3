package store

/** A transition asked for: the [controller] that runs it (none: nothing runs), what it moves and the view it starts from. */
class TransitionRequest(@JvmField val controller: Any?, @JvmField val target: Any, @JvmField val anchor: Any)
