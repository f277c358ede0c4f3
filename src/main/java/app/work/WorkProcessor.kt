package app.work

/**
 * Runs pieces of work and tells its outer listeners, under [lock], when one has executed.
 */
class WorkProcessor {
    @JvmField
    val lock = Any()

    @JvmField
    val outerListeners: MutableList<WorkExecutionListener> = ArrayList()
}
