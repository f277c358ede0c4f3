package activity

/** Holds at most one task put off until the runner is next run; running it clears it. */
class DeferredRunner {
    var pending: Runnable? = null
}
